/*
 * Lets the user pick a dubbing voice from tabbed categories and returns the choice through an
 * event bus. fetchCatTree first checks whether the user owns any voices, which adds a personal
 * tab, then loads the category tree. The initObserve callback takes the voice children that have
 * resources and passes them to filterCategoryNodes. That method keeps only the slugs listed in a
 * cached or downloaded config and hands the result to initViewPager2AndIndicator, which builds the
 * tabs and pages. The chosen resource is read from DubViewModel when the confirm button is
 * pressed.
 */
package com.belrofen.video.module.edit.ui.dub.square

import eventbus.EventBus
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.api.CreateImageData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.config.loadConfig
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryResourceNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.databinding.ActivityDubSquareBinding
import com.belrofen.video.module.edit.ui.assets.MyDubSetFragment
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope
import java.util.concurrent.CancellationException

@Route(path = "/module_edit/select_dub")
class SelectDubActivity : BaseActivity() {

    private val binding by ViewBindingProvider(ActivityDubSquareBinding::class.java).also { setViewProvider(it) }
    private val catTreeModel: CategoryTreeModel by viewModels()
    private val viewModel: DubViewModel by viewModels()
    /**
     * Set only when the owned-voice request returns a non-empty list; id -1 marks it so
     * createFragment can tell it apart from tree categories.
     */
    private var myCategoryNode: CategoryNode? = null

    /**
     * Slug of the tab to open first; if no tab has this slug, the first tab is shown.
     */
    private var selectCategoryNodeSlug: String = ""
    /**
     * Holds one slug per tab in the same order, so jumpDub can map the pager position back to a
     * category; a null slug is stored as an empty string.
     */
    private val catSlugs = mutableListOf<String>()
    /**
     * Passed to every page fragment; it is 0 when the intent has no ARG_SELECT_ID.
     */
    var selectDubId = 0

    override fun initView() {
        toImmersive()
        binding.tvTitle.text = "配音选择"
        binding.ivSearch.visibility = View.GONE
        selectDubId = intent.getIntExtra("ARG_SELECT_ID", 0)
        selectCategoryNodeSlug = intent.getStringExtra("ARG_SLUG") ?: ""
        // Adds the status bar height to the margin from the layout, so the back button sits below
        // the status bar in immersive mode.
        binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += DeviceUtils.getStatusBarHeight(this@SelectDubActivity)
        }
        // The state view shows or hides the tabs and pager; per the comments here, state 0 is
        // loading, 1 is error, 2 is content and 3 is empty.
        binding.uiStateView.attachView(listOf<View>(binding.tabLayout, binding.viewPager2))
        binding.uiStateView.onRetryClickListener = {
            // loading
            switchState(0)
            fetchCatTree()
        }
        // loading
        switchState(0)
        fetchCatTree()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnConvert.corners()
        binding.btnConvert.setOnClickListener {
            jumpDub()
        }
        binding.btnConvert.text = "选定配音"
    }

    override fun initObserve() {
        catTreeModel.fetchStatus.observe(this) {
            when (it.status) {
                // fetched successfully
                2 -> {
                    // Children whose total is null count as 0 and are dropped; for example, totals
                    // 3, null and 0 leave only the first child.
                    val categoryNode = catTreeModel.categoryBySlug(CategoryTreeModel.SLUG_VOICE)
                    val categoryNodeList = ArrayList(categoryNode?.children?.filter { node ->
                        (node.total ?: 0) > 0
                    }.orEmpty())
                    filterCategoryNodes(categoryNodeList)
                }

                // fetch failed: show the error state
                1 -> {
                    switchState(1)
                }
            }
        }
    }

    private fun fetchCatTree() {
        lifecycleScope.launchSafely {
            // Only whether the returned list is empty matters here; the items are not used.
            val response = Omp.api.authResource(1, 15, ResourceType.VOICE.value)
            if (!response.list.isNullOrEmpty()) {
                myCategoryNode = CategoryNode(
                    -1,
                    "my_custom_voice",
                    ResourceType.VOICE.value,
                    null,
                    getString(R.string.main_tab_personal)
                )
            }
            // myCategoryNode is assigned before the tree fetch starts, so the personal tab already
            // exists when the tree result reaches initViewPager2AndIndicator.
            catTreeModel.fetch()
        }.invokeOnCompletion { err ->
            // still load the category tree when the own-voice request failed
            if (err != null && err !is CancellationException) {
                catTreeModel.fetch()
            }
        }
    }

    private fun filterCategoryNodes(list: List<CategoryNode>) {
        lifecycleScope.launchSafely {
            var createImageData: CreateImageData?
            try {
                // The per-key config entry is read first, and the general config entry is used
                // only when this one is null or empty.
                var config: String? = MMKVManger.getConfigByKey(
                    "customize_default_detail",
                    null
                )
                if (config.isNullOrEmpty()) {
                    config = MMKVManger.getConfig("customize_default_detail")
                }
                createImageData = if (config.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson<CreateImageData>(
                        config,
                        object : TypeToken<CreateImageData>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                createImageData = null
            }
            try {
                if (createImageData != null) {
                    // cached config is used right away and refreshed in the background
                    MainScope().launchSafely {
                        loadConfig("customize_default_detail", null, null, null)
                    }.invokeOnCompletion {
                        if (it != null && it !is CancellationException) {
                            it.printStackTrace()
                        }
                    }
                } else {
                    // With no usable cache, the tab list waits for the download; a failure is
                    // rethrown so the completion handler shows the unfiltered list.
                    val resultData = loadConfig("customize_default_detail", null, null, null)
                    createImageData = Gson().fromJson<CreateImageData>(
                        resultData,
                        object : TypeToken<CreateImageData>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            // If the config has no voice_slugs, every tree category is filtered out, leaving only
            // the personal tab or the empty state.
            val filterSlug = createImageData?.voice_slugs ?: mutableListOf()
            // For example, config slugs a and b with category slugs a and c keep only category a.
            val result = list.filter {
                filterSlug.contains(it.slug)
            }
            initViewPager2AndIndicator(result)
        }.invokeOnCompletion { err ->
            // fall back to the unfiltered list on failure
            if (err != null && err !is CancellationException) {
                initViewPager2AndIndicator(list)
            }
        }
    }

    private fun initViewPager2AndIndicator(list: List<CategoryNode>) {
        // The personal node, if present, is always first, at index 0.
        val fullList = mutableListOf<CategoryNode>()
        myCategoryNode?.let {
            fullList.add(it)
        }
        fullList.addAll(list)

        // The pager is still bound when the list is empty, so it holds zero pages behind the empty
        // state.
        if (fullList.isEmpty()) {
            // empty
            switchState(3)
        } else {
            // content
            switchState(2)
        }
        catSlugs.clear()
        catSlugs.addAll(fullList.map { it.slug.orEmpty() })
        ViewPager2Helper.bind(this, binding.tabLayout, binding.viewPager2, fullList, {
            it.title.orEmpty()
        })
        binding.viewPager2.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fullList.size
                }

                override fun createFragment(position: Int): Fragment {
                    val categoryNode = fullList[position]
                    val id = categoryNode.id ?: 0
                    // A null id becomes 0, so such a node opens a DubFragment.
                    return if (id == -1) {
                        MyDubSetFragment.newInstance(
                            id,
                            categoryNode.slug.orEmpty(),
                            selectDubId
                        )
                    } else {
                        DubFragment.newInstance(categoryNode, selectDubId)
                    }
                }
            }
        var selectIndex = fullList.indexOfFirst {
            it.slug == selectCategoryNodeSlug
        }
        if (selectIndex == -1) {
            selectIndex = 0
        }
        // Passing false jumps straight to the preselected tab without a scroll animation.
        binding.viewPager2.setCurrentItem(selectIndex, false)
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    private fun jumpDub() {
        // With no selection yet, the toast shows a network error when offline and otherwise asks
        // the user to select a voice.
        val selectDubRes = viewModel.selectedRes.value ?: run {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showToast(com.belrofen.video.module.res.R.string.str_select_voice)
            } else {
                showToast(com.belrofen.video.module.res.R.string.net_error)
            }
            return
        }
        // getOrNull gives an empty slug if the pager position has no entry in catSlugs.
        val slug = catSlugs.getOrNull(binding.viewPager2.currentItem).orEmpty()
        // Sends the current tab's slug together with the selected resource under KEY_DUB_RES, then
        // closes the screen.
        EventBus.get().with("KEY_DUB_RES").postValue(
            CategoryResourceNode(slug, selectDubRes)
        )
        finish()
    }
}
