/*
 * Shows background categories as swipeable pages with a tab indicator, and lets the user confirm
 * one chosen resource. On start it shows state 0, loads the category tree in the lifecycle scope,
 * and keeps only the second-level nodes whose slug matches the vertical background pattern. It
 * then builds one fragment page and one tab per kept node. A pick arrives through setSelectRes,
 * which enables the confirm button. Confirming posts the resource on the event bus under
 * KEY_BACKGROUND_RES and closes the screen.
 */
package com.belrofen.video.module.home.ip.ui.image


import eventbus.EventBus
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.widget.CommonNavigatorExt
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.home.ip.databinding.ActivityBackgroundListBinding
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely

import java.util.concurrent.CancellationException

@Route(path = "/module_home_ip/background_list_activity")
class BackgroundListActivity : BaseActivity() {

    /**
     * The same delegate instance is also stored in viewProvider.
     */
    private val binding: ActivityBackgroundListBinding by ViewBindingProvider(ActivityBackgroundListBinding::class.java).also {
        viewProvider = it
    }

    /**
     * Slugs of the shown pages in page order, cleared and refilled on each successful load.
     */
    private var catSlugs = arrayListOf<String>()

    /**
     * Stays null until setSelectRes is called, and the confirm button is disabled while it is
     * null.
     */
    private var selectOmpRes: OmpResource? = null

    override fun initView() {
        super.initView()
        toImmersive()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.tvSelect.onLightClickListener {
            // With no selection, only a toast is shown and the screen stays open.
            if(selectOmpRes != null) {
                EventBus.get().with<OmpResource>("KEY_BACKGROUND_RES").postValue(selectOmpRes)
                finish()
            } else {
                showToast("请选择背景后重试")
            }
        }
        // Always false at this point, because nothing can have been selected yet.
        binding.tvSelect.isEnabled = selectOmpRes != null
        binding.uiStateView.attachView(binding.clContent)
        // Retry reruns the whole load, starting again from state 0.
        binding.uiStateView.onRetryClickListener = {
            // loading
            switchState(0)
            fetch()
        }
        switchState(0)

        fetch()
    }

    private fun fetch() {
        val slug = CategoryTreeModel.SLUG_BACKGROUND
        initCategoryTreeModel(slug) {
            val isDesign = LanguageInstance.isDesigner()
            val slugH = "vertical_${slug}"
            val slugDesign = "internal_vertical_${slug}"
            // A null children list is treated as empty, so that category adds no pages.
            val l1 = it.children ?: arrayListOf()
            val l1List = arrayListOf<CategoryNode>()
            l1.forEach { category ->
                val l2 = category.children ?: arrayListOf()
                l2.forEach { child ->
                    child.slug?.apply {
                        // Keeps only slugs ending in vertical_<slug>: "x_vertical_<slug>" passes
                        // and "x_horizontal_<slug>" is dropped.
                        if (endsWith(slugH)) {
                            // designer-only entries are hidden from other users
                            if (!isDesign && (child.slug?.endsWith(slugDesign) == true)) {
                                // This skips only the current child. Because
                                // internal_vertical_<slug> also ends with vertical_<slug>, it
                                // passes the first check, and this second check is what hides it
                                // from non-designers.
                                return@forEach
                            }
                            l1List.add(child)
                        }
                    }
                }
            }
            // State 2 is set even when the filtered list is empty, which leaves the pager with
            // zero pages.
            switchState(2)
            initData(l1List)
        }
    }


    private fun initCategoryTreeModel(slug: String, block: (CategoryNode) -> Unit) {
        lifecycleScope.launchSafely {
            val tree = CategoryTreeManager.instance.getCateTree()
            // A null or empty tree name counts as no tree: the screen shows state 1 without
            // network and state 3 otherwise.
            if (tree?.name.isNullOrEmpty()) {
                if (NetworkUtils.isNetworkAvailable(this@BackgroundListActivity)) {
                    switchState(3)
                } else {
                    switchState(1)
                }
            } else {
                // If no category is found for slug, block never runs and the screen shows state 3.
                tree?.name?.let { name ->
                    CategoryTreeModel.findCategoryBySlug(name, slug)?.let { n -> block(n) } ?: switchState(3)
                }
            }
        }.invokeOnCompletion {
            // Cancellation is ignored; any other failure is printed and the screen switches to
            // state 1.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                switchState(1)
            }
        }
    }

    /**
     * The latest call replaces any earlier choice.
     */
    fun setSelectRes(res: OmpResource) {
        this.selectOmpRes = res
        binding.tvSelect.isEnabled = selectOmpRes != null
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    private fun initData(list: ArrayList<CategoryNode>) {
        catSlugs.clear()
        list.forEach { it.slug?.let { s -> catSlugs.add(s) } }
        initViewPager2AndIndicator(list)
    }


    private fun initViewPager2AndIndicator(list: ArrayList<CategoryNode>) {
        ViewPager2Helper.bind(binding.indicator, binding.viewPager2)
        // setup viewPager
        binding.viewPager2.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount() = list.size
            // Each page gets its node id, or -1 when the id is null, and its slug, or an empty
            // string when it is null.
            override fun createFragment(position: Int) = list[position].let {
                BackgroundListFragment.newInstance(it.id ?: -1,  it.slug ?: "")
            }
        }

        binding.indicator.navigator = CommonNavigatorExt.commonNavigator(
            this,
            list,
            titleProvider = { it.title ?: "" }
        ) {
            // Tapping a tab moves the pager to the page at that index.
            binding.viewPager2.currentItem = it
        }
    }
}
