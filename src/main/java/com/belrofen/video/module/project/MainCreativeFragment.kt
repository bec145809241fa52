/*
 * Drives the creation screen: a three-page ViewPager2 of video, text and project lists with a tab
 * indicator, a space-info panel above it, and a delete mode. changeModeUI is the single entry
 * point for switching between CreativeMode.NORMAL, ONLY_DELETE and any other mode such as
 * DELETE_SELECT. It updates the header, the bottom tab and the status bar, animates the panel, and
 * pushes the mode to each list page. updateDeleteCount picks ONLY_DELETE or DELETE_SELECT from the
 * current page's selection, and delete() confirms and starts a view-model deletion. The observers
 * in initObserve then remove the deleted items and return to NORMAL. currentMode, lastMode and
 * layoutSpaceHeight are shared across these calls, so the panel animates only when the screen
 * crosses into or out of NORMAL.
 */
package com.belrofen.video.module.project

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.ProjectProvider
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.entity.MainTabEnum
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.getCompatColor
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.project.ProjectConfig
import com.belrofen.video.module.common.services.homeService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.pagerTitleView.SelectBiggerPagerTitleView
import com.belrofen.video.module.project.databinding.FragmentMainCreativeBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.ui.text.CreativeTextListFragment
import com.belrofen.video.module.project.vm.CreativeViewModel
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import androidx.collection.ArrayMap
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.res.R as ResR

@Route(path = "/module_project/project")
class MainCreativeFragment : BaseFragment(), ProjectProvider {
    private val binding by ViewBindingProvider(FragmentMainCreativeBinding::class.java).also { setViewProvider(it) }
    /**
     * Height of the space panel read just before it collapses; expandSpaceInfo animates back up to
     * this value, and it stays 0 until the first collapse.
     */
    private var layoutSpaceHeight: Int = 0
    private var currentMode = CreativeMode.NORMAL
    internal val creativeViewModel: CreativeViewModel by viewModels()
    /**
     * Mode from the previous changeModeUI call; the NORMAL and ONLY_DELETE branches compare
     * against it so the panel animates only on a change to or from NORMAL.
     */
    private var lastMode = currentMode
    /**
     * Page references used for selection counts, ids and mode updates; each may be null, so every
     * use goes through ?. and falls back to 0 or an empty list.
     */
    internal var creativeTextListFragment: CreativeTextListFragment? = null
    internal var projectListFragment: ProjectListFragment? = null
    internal var videoListFragment: VideoListFragment? = null

    // Injected by ARouter from the "id" route argument
    @JvmField
    @Autowired
    var id: Long = -1

    /**
     * One instance for the fragment's lifetime, so startViewSwitcher and stopViewSwitcher reach
     * the same fragment that initSpaceInfo placed in layoutSpace.
     */
    private val spaceInfoFragment by lazy(LazyThreadSafetyMode.NONE) { SpaceInfoFragment() }

    private fun initViewPager() {
        // After a restore, FragmentStateAdapter brings pages back through childFragmentManager
        // without calling createFragment, so the references are recovered here. Other fragments,
        // such as the space panel, match no branch and are ignored.
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is VideoListFragment -> videoListFragment = fragment
                is CreativeTextListFragment -> creativeTextListFragment = fragment
                is ProjectListFragment -> projectListFragment = fragment
            }
        }
        // Title order fixes the page positions: 0 is video, 1 is text and 2 is project.
        // createFragment, getSelectDeleteCount and delete() all rely on these same numbers.
        val fragmentTitleList: ArrayList<String> =
            arrayListOf(
                getStr(ResR.string.project_video),
                getStr(ResR.string.project_text),
                getStr(ResR.string.project_file)
            )

        binding.viewPager2.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        // References are captured when ViewPager2 creates a page or restores it. They
                        // stay null until then, which is why every use goes through ?.
                        0 -> VideoListFragment().also { videoListFragment = it }
                        1 -> CreativeTextListFragment().also { creativeTextListFragment = it }
                        else -> ProjectListFragment().also { projectListFragment = it }
                    }
                }

                override fun getItemCount(): Int {
                    return fragmentTitleList.size
                }
            }

        // With three pages and a limit of 2, every page lies within range of any other, so all
        // three stay created once the pager has laid them out.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.isUserInputEnabled = true

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isReselectWhenLayout = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragmentTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SelectBiggerPagerTitleView(context)
                simplePagerTitleView.normalColor =
                    context.getColor(CommonR.color.darkTextIconTertiary)
                simplePagerTitleView.selectedColor = Color.WHITE
                simplePagerTitleView.text = fragmentTitleList[index]
                simplePagerTitleView.selectTextSize = 16.dpf
                simplePagerTitleView.normalTextSize = 16.dpf
                // The first tab gets no side padding so its text lines up with the left edge; each
                // later tab gets 8dp on both sides.
                val horizontalPadding = if (index == 0) 0.dp else 8.dp
                simplePagerTitleView.setPadding(
                    horizontalPadding,
                    simplePagerTitleView.paddingTop,
                    horizontalPadding,
                    simplePagerTitleView.paddingBottom
                )
                // A tab tap only moves the pager; the indicator follows through the
                // ViewPager2Helper binding below.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager2.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = 12.dpf
                linePagerIndicator.lineHeight = 2.dpf
                linePagerIndicator.roundRadius = 18.dpf
                linePagerIndicator.setColors(
                    context.getCompatColor(
                        CommonR.color.color_primary
                    )
                )
                return linePagerIndicator
            }
        }
        binding.indicator.navigator = commonNavigator
        // If the helper invokes this callback while items are selected, the screen drops back to
        // ONLY_DELETE, which clears every page's selection. The count shown by DELETE_SELECT is
        // read from the current page only.
        ViewPager2Helper.bind(
            binding.indicator,
            binding.viewPager2,
            {
                if (currentMode == CreativeMode.DELETE_SELECT) {
                    changeModeUI(CreativeMode.ONLY_DELETE)
                }
            }
        )
    }

    private fun initSpaceInfo() {
        // The space panel is put into layoutSpace before the pager is set up;
        // commitAllowingStateLoss does not throw if state was already saved, though the
        // transaction may then be lost.
        childFragmentManager.beginTransaction()
            .replace(R.id.layoutSpace, spaceInfoFragment)
            .commitAllowingStateLoss()
    }

    override fun initView() {
        super.initView()
        // Both mode fields are reset so a recreated view starts in NORMAL and the first NORMAL
        // call does not run an expand animation.
        currentMode = CreativeMode.NORMAL
        lastMode = currentMode
        binding.viewTop.offsetStatusBarMargin()
        initSpaceInfo()
        initViewPager()
        binding.tvManager.onLightClickListener {
            // The manage button does nothing unless the home service reports the project tab as
            // the current main tab.
            if (homeService()?.currentMainTab(this) != MainTabEnum.TAB_PROJECT)
                return@onLightClickListener
            CreativeTrack.manageClick()
            changeModeUI(CreativeMode.ONLY_DELETE)
        }
        binding.ivCloseDeleteStatus.onLightClickListener {
            changeModeUI(CreativeMode.NORMAL)
            CreativeTrack.manageExit()
        }
        binding.flDelete.onLightClickListener {
            delete()
        }
        // Records the purchase click and returns a new, empty ArrayMap to the view.
        binding.ivVip.onClick = {
            TrackCommon.vipPurchaseClick("creation")
            ArrayMap<String, Any>()
        }
    }

    internal fun changeModeUI(mode: CreativeMode) {
        // The home service is told first whether any delete mode is active; every mode other than
        // NORMAL counts as one.
        homeService()?.isDeleteMode(this, mode != CreativeMode.NORMAL)
        currentMode = mode
        when (mode) {
            CreativeMode.NORMAL -> {
                binding.tvManager.isVisible = true
                binding.tvTitle.isVisible = true
                binding.ivVip.isVisible = true
                binding.tvTitle.setText(ResR.string.project_title)
                binding.tvChooseWork.isGone = true
                binding.ivCloseDeleteStatus.isGone = true
                binding.flDelete.isGone = true
                // The panel expands only when leaving a non-normal mode, so repeated NORMAL calls,
                // one from each delete observer, do not animate it again.
                if (lastMode != CreativeMode.NORMAL) {
                    expandSpaceInfo()
                }
                spaceInfoFragment.startViewSwitcher()
                updateMainHomeBottomTab(true)
                videoListFragment?.resetSelect()
                projectListFragment?.resetSelect()
                creativeTextListFragment?.resetSelect()
                toImmersive(false, CommonR.color.darkHomeNavigation)
            }

            CreativeMode.ONLY_DELETE -> {
                binding.tvManager.isGone = true
                // isInvisible keeps the title's space in the layout, while the manager and VIP
                // views are removed with isGone.
                binding.tvTitle.isInvisible = true
                binding.ivVip.isGone = true
                binding.tvChooseWork.isVisible = true
                binding.tvChooseWork.text = getStr(ResR.string.choose_work)
                binding.ivCloseDeleteStatus.isVisible = true
                updateMainHomeBottomTab(false)
                binding.flDelete.isGone = true
                // The panel collapses only on entry from NORMAL; a move from DELETE_SELECT back to
                // ONLY_DELETE leaves it collapsed and its switcher stopped.
                if (lastMode == CreativeMode.NORMAL) {
                    spaceInfoFragment.stopViewSwitcher()
                    collapseSpaceInfo()
                }
                // Entering ONLY_DELETE clears every page's selection, including when
                // updateDeleteCount finds a count of 0.
                videoListFragment?.resetSelect()
                projectListFragment?.resetSelect()
                creativeTextListFragment?.resetSelect()
                toImmersive(false, CommonR.color.black)
            }

            else -> {
                binding.tvManager.isGone = true
                binding.tvTitle.isInvisible = true
                binding.ivVip.isGone = true
                binding.tvChooseWork.isVisible = true
                // The count comes from the current page. For example, 3 checked videos on page 0
                // fill delete_select with 3, and the delete bar is shown.
                val selectDeleteCount = getSelectDeleteCount()
                binding.tvChooseWork.text =
                    getStr(ResR.string.delete_select, selectDeleteCount)
                binding.ivCloseDeleteStatus.isVisible = true
                binding.flDelete.isVisible = true
                updateMainHomeBottomTab(false)
                toImmersive(false, CommonR.color.darkHomeNavigation)
            }
        }
        // The pages learn the new mode only after the header has been updated, in every branch.
        videoListFragment?.updateSelectMode(mode)
        projectListFragment?.updateSelectMode(mode)
        creativeTextListFragment?.updateSelectMode(mode)
        // lastMode is written only at the end, so the branches above compared the new mode with
        // the previous one.
        lastMode = mode
    }

    private fun updateMainHomeBottomTab(flag: Boolean) {
        homeService()?.updateBottomTab(this, flag)
    }

    /**
     * While any delete mode is active, back exits to NORMAL and reports the press as handled;
     * returning false leaves it to the caller.
     */
    override fun handleBackPressed(): Boolean {
        if (currentMode == CreativeMode.NORMAL) {
            return false
        }
        CreativeTrack.manageExit()
        changeModeUI(CreativeMode.NORMAL)
        return true
    }

    private fun getSelectDeleteCount(): Int {

        return when (binding.viewPager2.currentItem) {
            0 -> {
                videoListFragment?.getDeleteVideoIds()?.size ?: 0
            }

            1 -> {
                creativeTextListFragment?.getDeleteTextIds()?.size
                    ?: 0
            }

            2 -> {
                projectListFragment?.getDeleteProjectIds()?.size ?: 0
            }

            else -> {
                0
            }
        }
    }

    /**
     * Animates the panel height from 0 to layoutSpaceHeight over 200ms, with alpha in proportion.
     * With a stored height of 300, a frame at 150 gives alpha 0.5. On the last frame the height
     * becomes WRAP_CONTENT so the panel can resize with its content.
     */
    private fun expandSpaceInfo(): ValueAnimator {
        val expandAnimator = ValueAnimator.ofInt(0, layoutSpaceHeight).apply {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                binding.layoutSpace.layoutParams.height = value
                binding.layoutSpace.alpha = value.toFloat() / layoutSpaceHeight
                // Once finished, let the space info size itself again
                if (animation.animatedFraction >= 1f) {
                    binding.layoutSpace.layoutParams.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.layoutSpace.requestLayout()
                binding.layoutSpace.invalidate()
            }
        }
        expandAnimator.start()
        return expandAnimator
    }

    private fun collapseSpaceInfo(): ValueAnimator {
        // The laid-out height is saved before it is set to 0. Collapse never restores
        // WRAP_CONTENT, so the panel stays at height 0 until expandSpaceInfo runs.
        layoutSpaceHeight = binding.layoutSpace.height
        val collapseAnimator = ValueAnimator.ofInt(layoutSpaceHeight, 0).apply {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                binding.layoutSpace.layoutParams.height = value
                binding.layoutSpace.alpha = value.toFloat() / layoutSpaceHeight
                binding.layoutSpace.requestLayout()
                binding.layoutSpace.invalidate()
            }
        }
        collapseAnimator.start()
        return collapseAnimator
    }

    private fun delete() {

        // requireActivity below would throw without an attached activity, so the method returns
        // quietly instead.
        if (activity == null) {
            return
        }

        // With no network, only a toast is shown and no dialog opens.
        if (!hasNetwork()) {
            showToast(ResR.string.network_error)
            return
        }
        CreativeTrack.deleteClick(1)
        // The dialog text matches the current page; any position outside 0 to 2 uses the video
        // text.
        val title = when (binding.viewPager2.currentItem) {
            2 -> ResR.string.delete_select_project_answer
            0 -> ResR.string.delete_select_video_answer
            1 -> ResR.string.delete_select_text_answer
            else -> ResR.string.delete_select_video_answer
        }
        val dialog = CommonDialog.create(requireActivity(), title, noText = ResR.string.cancel)
        dialog.setOnYesClickListener {
            dialog.dismiss()
            showLoading(getStr(ResR.string.deleting))
            // On the text page only text ids are sent. On any other page, the selected video ids
            // and project ids are sent together in one call, each falling back to empty.
            if (binding.viewPager2.currentItem == 1) {
                // A mutable copy of the text ids is made for deleteCreativeText.
                val ids = creativeTextListFragment?.getDeleteTextIds()?.toMutableList() ?: mutableListOf()
                creativeViewModel.deleteCreativeText(ids)
            } else {
                val videoIds = videoListFragment?.getDeleteVideoIds() ?: emptyList()
                val cloudProjectIds = projectListFragment?.getDeleteProjectIds() ?: emptyList()
                creativeViewModel.delete(cloudProjectIds, videoIds)
            }
        }
        dialog.setOnNoClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun initObserve() {
        super.initObserve()
        // Every result first hides the loader, returns to NORMAL and removes the returned videos
        // and projects from their lists, before any status check.
        creativeViewModel.deleteResult.observe(this) { response ->
            hideLoading()
            changeModeUI(CreativeMode.NORMAL)
            videoListFragment?.removeItems(
                response?.video_list,
                response?.isNewGuideVideo == true
            )
            response?.project_list?.let { projectIds ->
                projectListFragment?.removeItems(projectIds)
            }
            // A status of 4 while the text page is shown gets the delete_some_works_fail toast,
            // refreshes cloud info and skips the generic handling below.
            if (binding.viewPager2.currentItem == 1 && response?.status == 4) {
                showToast(ResR.string.delete_some_works_fail)
                updateCloudInfo()
                return@observe
            }
            when {
                // A null response or status 3 shows the failure toast and status 2 the success
                // toast; any other status shows no toast, but updateCloudInfo still runs.
                response == null -> {
                    showToast(ResR.string.delete_fail)
                }

                response.status == 3 -> {
                    showToast(ResR.string.delete_fail)
                }

                response.status == 2 -> {
                    showToast(ResR.string.delete_success)
                }
            }
            updateCloudInfo()
        }
        // For text deletions, a null response means failure; otherwise the returned ids are turned
        // into Long values and removed from the text list.
        creativeViewModel.deleteCreativeTextResult.observe(this) { deleteResponse ->
            hideLoading()
            changeModeUI(CreativeMode.NORMAL)
            when {
                deleteResponse == null -> {
                    showToast(ResR.string.delete_fail)
                }
                else -> {
                    creativeTextListFragment?.removeItems(deleteResponse.ids.map { it.toLong() })
                    showToast(ResR.string.delete_success)
                }
            }
        }
    }

    /**
     * Any selection on the current page switches to DELETE_SELECT with its count. A count of 0
     * returns to ONLY_DELETE, which also clears all selections.
     */
    fun updateDeleteCount() {
        if (getSelectDeleteCount() > 0) {
            changeModeUI(CreativeMode.DELETE_SELECT)
        } else {
            changeModeUI(CreativeMode.ONLY_DELETE)
        }
    }

    /**
     * Stores the new id in ProjectConfig and moves the pager to the video page at position 0.
     */
    override fun onCreateProjectTask(id: Long) {
        ProjectConfig.setExportedVideoID(id)
        binding.viewPager2.setCurrentItem(0)
    }

    /**
     * A page show is recorded when a hide and show reveals this fragment, and in onResume only
     * when it is not hidden, so a hidden instance is never counted.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            TrackCommon.firstPageShow("creation")
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            TrackCommon.firstPageShow("creation")
        }
    }
}
