/*
 * Shows one category's template resources in a pull-to-refresh grid that loads page by page, with
 * one column when the horizontal flag is set and two otherwise. initView wires the adapter, the
 * refresh and load-more listeners and the UI state callbacks, then waits for the first global
 * layout to place the loading view and start the first refresh. Each page from the view model is
 * filtered by the history helper and then either replaces or extends the adapter data; a short
 * page adds a list-end footer node and turns load-more off. Clicking a content item publishes the
 * list, page number and end flag on an event bus channel and opens the details screen. That
 * channel and a position channel are also observed to restore the list and scroll position when a
 * package is not marked fromMain.
 */
package com.belrofen.video.module.home.ui

import eventbus.EventBus
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.helper.uistate.UIStateHelper
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.OmpSlug
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcesPackage
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.common.widget.dialog.PrivacyDialog
import com.belrofen.video.module.home.adapter.HomeTemplateAdapter
import com.belrofen.video.module.home.databinding.FragmentHomeListBinding
import com.belrofen.video.module.home.vm.HomeListViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp

class HomeListFragment : BaseFragment() {
    companion object {
        /**
         * The two argument keys are read back in initView; without these arguments categoryNode
         * stays null and getData falls through to state 3.
         */
        fun newInstance(categoryNode: CategoryNode, isHorizontal: Boolean): HomeListFragment {
            val bundle = Bundle().apply {
                putSerializable("KEY_CATEGORY_NODE", categoryNode)
                putBoolean("IS_HORIZONTAL_SCREEN", isHorizontal)
            }
            return HomeListFragment().apply {
                arguments = bundle
            }
        }
    }


    /**
     * Registering the provider with the base fragment during construction is what lets the
     * delegated binding below resolve once the view exists.
     */
    private val bindingProvider = ViewBindingProvider(FragmentHomeListBinding::class.java).also { setViewProvider(it) }
    private val binding: FragmentHomeListBinding by bindingProvider
    private val viewModel: HomeListViewModel by viewModels()
    /**
     * Set just before a request and cleared in both the success and the failure callback, so
     * pull-to-refresh, load-more and preload cannot start overlapping requests.
     */
    private var isLoading = false
    /**
     * Becomes true after a short page or a restored package, and is handed to the details screen
     * so it knows the list has no more pages.
     */
    private var showListEnd = false

    private var categoryNode: CategoryNode? = null

    private var templateIsHorizontal = false

    /**
     * Preload calls the same non-refresh load as load-more, so the isLoading guard also covers
     * both firing together.
     */
    private val homeTemplateAdapter: HomeTemplateAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HomeTemplateAdapter().apply {
            setPreloadItemCount(10)
            setOnPreload { getData(false) }
        }
    }

    private val uiStateHelper: UIStateHelper by lazy {
        UIStateHelper()
    }

    private val historyResourceHelper: HistoryResourceHelper by lazy {
        HistoryResourceHelper()
    }

    override fun initView() {
        binding.apply {
            categoryNode = arguments?.get("KEY_CATEGORY_NODE") as? CategoryNode
            templateIsHorizontal = arguments?.getBoolean("IS_HORIZONTAL_SCREEN") ?: false
            // For example, the horizontal flag gives a single column of wide cards and the
            // vertical case gives a two-column staggered grid.
            rv.layoutManager = StaggeredGridLayoutManager(if (templateIsHorizontal) 1 else 2, StaggeredGridLayoutManager.VERTICAL)
            rv.adapter = homeTemplateAdapter
            rv.setHasFixedSize(true)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    homeTemplateAdapter.setScrollState(newState)
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            refreshLayout.setOnRefreshListener {
                getData()
            }
            refreshLayout.setOnLoadMoreListener {
                getData(false)
            }

            homeTemplateAdapter.apply {
                isHorizontalScreen = templateIsHorizontal
                setOnItemClickListener { _, _, position ->
                    onTemplateItemClick(position)
                }
                // The retry row resets to state 0 and reloads from the first page.
                retryNetCallback = {
                    uiStateHelper.switchState(0)
                    getData(true)
                }
                onBindListener = { }
            }


            uiStateHelper.apply {
                setLoadingCallback {
                    lvLoading.visibility = View.VISIBLE
                    refreshLayout.visibility = View.GONE
                }
                setSuccessCallback {
                    lvLoading.visibility = View.GONE
                    refreshLayout.visibility = View.VISIBLE
                }
                setFailureCallback {
                    lvLoading.visibility = View.GONE
                    refreshLayout.visibility = View.VISIBLE
                    // Replacing the data with one type 3 node keeps the refresh layout visible, so
                    // pull-to-refresh still works from the failure page.
                    try {
                        // Item type 3 shows the failure page inside the list
                        homeTemplateAdapter.setNewInstance(
                            mutableListOf(
                                ResourceNode(
                                    3
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                setEmptyCallback {
                    lvLoading.visibility = View.GONE
                    refreshLayout.visibility = View.VISIBLE
                    try {
                        // Item type 2 shows the empty page inside the list
                        homeTemplateAdapter.setNewInstance(
                            mutableListOf(
                                ResourceNode(
                                    2
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The first load waits for layout, because the loading view's margin depends on
            // measured app bar height.
            centerLoading()
        }
    }

    override fun initObserve() {
        EventBus.get().with("ACTION_MAIN_TEMPLETE_SOURCE").observe(this) {
            val resourcesPackage = it as ResourcesPackage
            // Packages for other categories, or ones whose fromMain is set, are ignored.
            if (resourcesPackage.nodeId == categoryNode?.id && !resourcesPackage.fromMain) {
                showListEnd = resourcesPackage.showListEnd
                // Next load-more continues after the last page already held; a package with pageNo
                // 3 sets the view model to request page 4.
                viewModel.pageNo = resourcesPackage.pageNo + 1
                val list = resourcesPackage.list.toMutableList()
                if (resourcesPackage.showListEnd) list.add(ResourceNode(1))
                homeTemplateAdapter.setNewInstance(list)
            }
        }
        EventBus.get().with("ACTION_MAIN_TEMPLETE_POSITION").observe(this) {
            val resourcesPackage = it as ResourcesPackage
            if (resourcesPackage.nodeId == categoryNode?.id && !resourcesPackage.fromMain) { moveToPosition(resourcesPackage.position) }
        }
    }

    /**
     * isRefresh true reloads from the first page and replaces the data; false appends the next
     * page.
     */
    private fun getData(isRefresh: Boolean = true) {
        val templateId = getTemplateId()
        templateId?.let {
            // Runs before the isLoading check, so even a refresh skipped by an in-flight request
            // still re-enables load-more and clears the end flag.
            if (isRefresh) {
                binding.refreshLayout.setEnableLoadMore(true)
                showListEnd = false
            }
            if (isLoading) return
            isLoading = true
            viewModel.getHomeList(isRefresh, it, {
                isLoading = false
                finishLoading()
                // The size check below runs on this filtered list, not on the raw page.
                val list = historyResourceHelper.filterHistoryList(isRefresh, it.list)
                if (isRefresh) {
                    homeTemplateAdapter.setNewInstance(list.toMutableList())
                } else {
                    homeTemplateAdapter.addData(list)
                }
                // For example, a page of 12 items appends a footer and disables load-more, while a
                // page of 20 leaves paging open.
                if (list.size < 20) {
                    // Append the list-end footer (item type 1) once
                    with(homeTemplateAdapter.data) {
                        // The isNotEmpty check keeps a footer off an empty list, and the last-item
                        // check stops a second footer being added.
                        if (isNotEmpty() && last().itemTy != 1) homeTemplateAdapter.addData(
                            ResourceNode(1)
                        )
                    }
                    binding.refreshLayout.setEnableLoadMore(false)
                    showListEnd = true
                }

                // State 3 is chosen when no content item (type 0) remains, otherwise state 2.
                if (homeTemplateAdapter.data.find { node -> node.itemTy == 0 } == null) uiStateHelper.switchState(3) else uiStateHelper.switchState(
                    2
                )
            }, {
                isLoading = false
                finishLoading()
                // A failed load with content already shown stays in state 2 so that content is
                // kept; only an empty list goes to state 1.
                if (homeTemplateAdapter.data.find { node -> node.itemTy == 0 } == null) uiStateHelper.switchState(
                    1
                ) else uiStateHelper.switchState(
                    2
                )
            })
        } ?: let {
            // No template id at all is treated as state 3 without any request.
            uiStateHelper.switchState(3)
        }
    }

    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes the body run on the first layout pass only.
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Center the loading view in the space left below the app bar
            var parent: ViewParent? = binding.root
            while (parent != null) {
                if (parent is CoordinatorLayout) {
                    val child0 = parent.getChildAt(0)
                    if (child0 is AppBarLayout) {
                        // For example, a 1920 px screen, a 400 px app bar and density 3 give 1920
                        // − 400 − 168 − 72 = 1280, so the loading view gets a 640 px top margin.
                        val contentHeight =
                            ScreenUtils.getScreenHeight(child0.context) - child0.height - 56.dp - 24.dp
                        val lParams = binding.lvLoading.layoutParams as? ViewGroup.MarginLayoutParams
                        binding.lvLoading.layoutParams = lParams?.apply {
                            topMargin = contentHeight / 2
                        }
                    }
                    // The search stops at the first CoordinatorLayout whether or not its first
                    // child is an AppBarLayout.
                    break
                }
                parent = parent.parent
            }
            uiStateHelper.switchState(0)
            // When the fragment has no manager the first load is skipped, though state 0 is
            // already set.
            if (fragmentManager == null) return
            getData(true)
        }
    }

    private fun centerLoading() {
        viewModel.init()
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }


    private fun finishLoading() {
        // Closes whichever indicator is running, so one helper serves refresh and load-more.
        if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
        if (binding.refreshLayout.isLoading) binding.refreshLayout.finishLoadMore()
    }

    /**
     * Returns null when categoryNode or its children are missing, or, in horizontal mode, when no
     * child slug ends with the horizontal flag.
     */
    private fun getTemplateId(): Int? {
        return if (templateIsHorizontal) {
            categoryNode?.children?.find { it.slug?.endsWith(OmpSlug.flagHorizontalTemplate) == true }?.id
        } else {
            categoryNode?.children?.run {
                var popularVertical: CategoryNode? = null
                var verticalTemplate: CategoryNode? = null
                // Both loops keep the last matching child; the popular-vertical slug is compared
                // ignoring case.
                forEach {
                    if (it.slug?.equals(OmpSlug.slugMobileHybridPopularVertical, true) == true) {
                        popularVertical = it
                    }
                    if (it.slug?.endsWith(OmpSlug.flagVerticalTemplate) == true) {
                        verticalTemplate = it
                    }
                }
                // The popular-vertical child wins over a plain vertical template, and 0 is
                // returned when neither exists.
                popularVertical?.id ?: verticalTemplate?.id ?: 0
            }
        }
    }

    private fun moveToPosition(position: Int) {
        // Positions beyond the current data, such as from a longer list on the details screen, are
        // ignored.
        if (position >= homeTemplateAdapter.data.size) return
        with(binding.rv.layoutManager as StaggeredGridLayoutManager) {
            // min comes from the first span and max from the second span; with one column
            // getOrNull(1) is null, so max is 0.
            val min = findFirstVisibleItemPositions(null).getOrNull(0) ?: 0
            val max = findLastVisibleItemPositions(null).getOrNull(1) ?: 0
            when {
                position <= min -> {
                    binding.rv.scrollToPosition(position)
                }

                position <= max -> {
                    // Assumes child views start at min, e.g. first visible 4 and position 7 uses
                    // child 3, whose top is the distance to scroll.
                    val top = binding.rv.getChildAt(position - min).top
                    binding.rv.scrollBy(0, top)
                    // A positive top means the row was below the list's top edge, so the app bar
                    // is folded as well.
                    if (top > 0) {
                        (parentFragment as? MainHomeFragment)?.foldAppBar()
                    }
                }

                else -> {
                    // A position past the visible range is moved straight to the top with no
                    // offset.
                    scrollToPositionWithOffset(position, 0)
                    (parentFragment as? MainHomeFragment)?.foldAppBar()
                }
            }
        }
    }

    private fun onTemplateItemClick(position: Int) {
        // Rapid repeat taps are dropped before any navigation.
        if (ClickUtils.isFastClick()) return
        when (homeTemplateAdapter.data[position].itemTy) {
            0 -> {
                // Without privacy consent only the dialog is shown and nothing is published or
                // opened.
                if (!MMKVManger.getPrivacyAgree()) {
                    PrivacyDialog.create(context as AppCompatActivity).show()
                    return
                }
                // Only content items are published, while the adapter position is passed
                // unchanged.
                val list = homeTemplateAdapter.data.filter { it.itemTy == 0 }
                EventBus.get().with("ACTION_MAIN_TEMPLETE_SOURCE").value =
                    ResourcesPackage(list, position, viewModel.pageNo, true, categoryNode?.id ?: 0, showListEnd)
                ARouter.getInstance().build("/module_home/templete_details_ctivity")
                    .withTransition(R.anim.anim_enter_right_slide, R.anim.anim_enter_left_slide)
                    .withInt("ARG_ID", getTemplateId()!!)
                    .withString("ARG_TYPE", categoryNode?.title)
                    .withInt("ARG_ORIGIN_ID", categoryNode?.id ?: 0)
                    .withInt("ACTION_FROM_WHERE", 0)
                    .withBoolean("ARG_IS_VERTICAL", !templateIsHorizontal).navigation(requireActivity())

                // Tracking runs after navigation is started, using the clicked node and its
                // category.
                val item = homeTemplateAdapter.data[position]
                TrackCommon.onHomeResourceItemClick(item, categoryNode)
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also removed here in case the view is destroyed before the first layout pass fired it.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }
}
