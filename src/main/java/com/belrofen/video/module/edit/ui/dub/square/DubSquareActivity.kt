/*
 * Shows voice categories as tabs over a ViewPager2, with the user's own voices as the first tab,
 * and sends the chosen voice on to the customize screen. initView shows the state view, then asks
 * CategoryTreeModel to fetch. The fetchStatus observer builds the tab list and the pager once
 * status is 2. Button visibility comes from DubViewModel's myVoiceEmptyLiveData and from the
 * current page. jumpDub reads the voice selected in DubViewModel and the category id of the
 * current page from catIDs.
 */
package com.belrofen.video.module.edit.ui.dub.square

import com.belrofen.video.module.common.base.view.viewBindings
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.common.track.value.SearchEntrance
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.databinding.ActivityDubSquareBinding
import com.belrofen.video.module.edit.ui.assets.MyDubFragment
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/module_edit/dub")
class DubSquareActivity: BaseActivity() {

    private val binding: ActivityDubSquareBinding by viewBindings<ActivityDubSquareBinding>()

    /**
     * Category id for each page, in page order, so a pager position can index it directly; the
     * personal tab and nodes with a null id are stored as -1.
     */
    private val catIDs = arrayListOf<Int>()

    val catTreeModel: CategoryTreeModel by viewModels()

    /**
     * Taken from the "ARG_ID" extra, default 0, and used only to pick the first page shown.
     */
    private var selectedCategoryId: Int = 0

    private val viewModel: DubViewModel by viewModels()

    override fun initObserve() {
        viewModel.myVoiceEmptyLiveData.observe(this) {
            updateGroupView()
        }
        catTreeModel.fetchStatus.observe(this) { status ->
            when (status.status) {
                // Keeps only the voice node's children whose total is above 0, with a null total
                // counted as 0; if the voice node is missing, the list holds just the personal
                // tab.
                2 -> {
                    val voiceNode = catTreeModel.categoryBySlug(CategoryTreeModel.SLUG_VOICE)
                    val categoryNodeArrayList =
                        voiceNode?.children?.filter { (it.total ?: 0) > 0 } ?: arrayListOf()

                    // The user's own voices tab (id -1) comes first, then the non-empty voice categories
                    val groupList = mutableListOf<CategoryNode>().apply {
                        add(
                            CategoryNode(
                                id = -1,
                                level = ResourceType.VOICE.value,
                                title = getString(R.string.main_tab_personal),
                            )
                        )
                        addAll(
                            categoryNodeArrayList
                        )
                    }
                    switchState(2)
                    initViewPager2AndIndicator(groupList)
                }

                // Status 1 only switches the state view; other status values are ignored.
                1 -> switchState(1)
            }

        }
    }

    override fun initView() {
        this.toImmersive()
        selectedCategoryId = intent.getIntExtra("ARG_ID", 0)
        binding.btnBack.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Adds the status bar height to the back button's existing top margin so the button
            // sits below the status bar in the immersive layout.
            params.topMargin += DeviceUtils.getStatusBarHeight(this@DubSquareActivity)
            layoutParams = params
        }
        // The tab layout and pager are the content views that the state view controls.
        binding.uiStateView.attachView(
            arrayListOf<View>().apply {
                add(binding.tabLayout)
                add(binding.viewPager2)
            }
        )
        // Retry goes back through the same state-0-then-fetch sequence that initView runs.
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            catTreeModel.fetch()
        }
        switchState(0)
        catTreeModel.fetch()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnConvert.corners()
        binding.btnConvert.setOnClickListener {
            jumpDub()
        }

        binding.ivSearch.setOnClickListener {
            ARouter.getInstance().build("/module_home/search_voice_activity").navigation()
            TrackCommon.ttsSearchBarClick(SearchEntrance.DISCOVER)
        }
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    /**
     * A null LiveData value counts as false, which keeps the button visible; with true, the button
     * is hidden only on page 0, the personal tab. Example: true on page 2 shows it, true on page 0
     * hides it.
     */
    private fun updateGroupView() {
        val myVoiceNodeList = viewModel.myVoiceEmptyLiveData.value ?: false
        if (myVoiceNodeList) {
            val selectedItem = currentSelectedItem
            if (selectedItem != 0) {
                binding.btnConvert.isVisible = true
            } else {
                binding.btnConvert.isVisible = false
            }
        } else {
            binding.btnConvert.isVisible = true
        }
    }

    private fun initViewPager2AndIndicator(groupList: List<CategoryNode>) {
        // Cleared first so indexes line up with this groupList rather than with an earlier fetch.
        catIDs.clear()
        catIDs += groupList.map { it.id ?: -1 }
        binding.viewPager2.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateGroupView()
                }
            }
        )

        // Tabs are labelled from each node's title, with a null title shown as an empty string.
        ViewPager2Helper.bind(
            this,
            binding.tabLayout,
            binding.viewPager2,
            groupList,
            { it.title ?: "" }
        )

        binding.viewPager2.apply {
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = groupList.size

                // A null id falls to 0 and so gets a DubFragment; only -1 opens MyDubFragment,
                // whose source comes from the "ARG_SOURCE" extra and defaults to "TTS".
                override fun createFragment(position: Int): Fragment {
                    val node = groupList[position]

                    // Id -1 marks the user's own voices tab
                    return when (node.id ?: 0) {
                        (-1) -> MyDubFragment.newInstance(
                            "from_square",
                            intent.getStringExtra("ARG_SOURCE") ?: "TTS"
                        )
                        else -> DubFragment.newInstance(node)
                    }

                }
            }
            // Example: with selectedCategoryId 12 at index 3, the pager opens on page 3; if no
            // node has that id, indexOfFirst gives -1 and the pager opens on page 0. The scroll is
            // not animated.
            val targetIndex = groupList.indexOfFirst { it.id == selectedCategoryId }
                .takeIf { it != -1 } ?: 0
            setCurrentItem(targetIndex, false)
        }
    }

    private fun jumpDub() {
        // With no voice selected, the toast asks the user to pick one when the network is up and
        // shows a network error otherwise, then the method returns.
        val node = viewModel.selectedRes.value as ResourceNode?

        if (node == null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showToast(R.string.str_select_voice)
            } else {
                showToast(R.string.net_error)
            }
            return
        }

        // A position outside catIDs gives -1 as the origin id.
        val catID = catIDs.getOrNull(currentSelectedItem) ?: -1
        ARouter.getInstance()
            .build("/module_edit/dub_customize")
            .withSerializable("ARG_NODE", node)
            .withInt("ARG_ORIGIN_ID", catID)
            .navigation()
        // Tracking runs only after navigation and only when the node has an id; a missing
        // OmpResource entry gives an empty voice name.
        node.id?.let {
            VoiceVideoTrack.clickTrack(
                categoryId = catID,
                resourceId = it
            )
            val title = OmpResource.get(it)?.title ?: ""
            TrackCommon.ttsConvertClick(
                voiceId = it.toString(),
                voiceName = title,
                ttsConvertSource = 3
            )
        }
    }

    /**
     * The pager's current page, used both as the index into catIDs and to tell whether the
     * personal tab at position 0 is showing.
     */
    val currentSelectedItem: Int
        get() = binding.viewPager2.currentItem

}
