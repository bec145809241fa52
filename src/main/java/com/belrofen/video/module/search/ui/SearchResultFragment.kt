/*
 * Shows search results in a two-column staggered grid, driven by the SearchViewModel that
 * SearchActivity owns. The observers toggle a loading view and take each result page, drop history
 * entries and video-detail slugs, then replace the list on page 1 or append on later pages. An
 * empty first page shows an empty-state header plus recommendations when the network is up, or a
 * retry view when it is down. Tapping a resource posts the type-0 nodes through an event bus and
 * then navigates to the details screen.
 */
package com.belrofen.video.module.search.ui

import eventbus.EventBus
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpSlug
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcesPackage
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.search.adapter.SearchResultAdapter
import com.belrofen.video.module.search.databinding.FragmentSearchResultBinding
import com.belrofen.video.module.search.entity.SearchDiscoverItem
import com.belrofen.video.module.search.vm.SearchViewModel
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp
import com.alibaba.android.arouter.launcher.ARouter

class SearchResultFragment : BaseFragment() {

    private val binding: FragmentSearchResultBinding by ViewBindingProvider(FragmentSearchResultBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * The host activity is cast to SearchActivity on first access, so this fragment only works
     * attached to that activity, and the result list and paging state are shared with it.
     */
    private val viewModel: SearchViewModel by lazy {
        (requireActivity() as SearchActivity).viewModel
    }

    private val mSearchAdapter: SearchResultAdapter by lazy { SearchResultAdapter() }
    private val historyResourceHelper: HistoryResourceHelper by lazy { HistoryResourceHelper() }
    /**
     * Set from isLastPage on every results emission and passed into the ResourcesPackage built on
     * item click.
     */
    private var showListEnd = false

    /**
     * Called before each emission is processed, so a refresh or load-more spinner stops even when
     * the page turns out empty.
     */
    private fun finishLoading() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun initEmptyView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_view_search, binding.rvSearch, false)
    }

    private fun initNetErrorView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_network_error, binding.rvSearch, false).apply {
                findViewById<TextView>(R.id.tvRetry).setOnClickListener {
                    (activity as? SearchActivity)?.retrySearch()
                }
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        viewModel.showLoading.observe(this) {
            if (it) {
                binding.refreshLayout.visibility = View.GONE
                binding.lvLoading.show()
            } else {
                binding.refreshLayout.visibility = View.VISIBLE
                binding.lvLoading.hide()
            }
        }
        viewModel.searchResultListLiveData.observe(this) {
            val list = it?.list ?: arrayListOf()
            finishLoading()
            // Measured on the raw page before any filtering: a page of 12 items is the last page
            // and disables load more, while 20 items keeps it enabled even if filtering later
            // drops some.
            val isLastPage = isLastPage(list)
            if (isLastPage) {
                showListEnd = true
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                showListEnd = false
                binding.refreshLayout.setEnableLoadMore(true)
            }

            // Whether this is a refresh comes from pageNo, so the helper is told to start over on
            // page 1.
            val filterList = historyResourceHelper.filterHistoryList(isRefresh(), list)
            val removeHomepageModels = filterList.filter {
                OmpSlug.slugVerticalVideoDetail != it.slug?.lowercase() && OmpSlug.slugHorizontalVideoDetail != it.slug?.lowercase()
            }
            if (removeHomepageModels.isNotEmpty()) {
                // Results exist, so any empty-state header left by an earlier empty refresh is
                // cleared.
                mSearchAdapter.removeAllHeaderView()

                val finalList = arrayListOf<ResourceNode>().apply {
                    addAll(removeHomepageModels)
                    // item type 1 marks the end of the list
                    if (isLastPage) add(ResourceNode(1))
                }
                // Page 1 replaces the adapter contents; later pages append, keeping earlier pages
                // in place.
                if (isRefresh()) {
                    mSearchAdapter.replaceData(finalList)
                } else {
                    mSearchAdapter.addData(finalList)
                }
            } else {
                // An empty later page changes no adapter data; only the load-more state set above
                // applies.
                if (isRefresh()) {
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        mSearchAdapter.setHeaderView(initEmptyView())
                        // The recommendation list is read once from its current value; if it is
                        // null or empty, the empty header still shows but the adapter data is left
                        // as it was.
                        viewModel.recommendLiveData.value?.let { data ->
                            data.list?.let {
                                val hasResourceNodes = it.isNotEmpty()
                                if (hasResourceNodes) {
                                    // Order is the discover item first, then the recommendations,
                                    // then the type-1 end marker.
                                    val finalDiscoverData = arrayListOf<MultiItemEntity>().apply {
                                        add(SearchDiscoverItem())
                                        addAll(it)
                                        add(ResourceNode(1))
                                    }
                                    mSearchAdapter.replaceData(finalDiscoverData)
                                }
                            }
                        }
                    } else {
                        // Data is cleared first so the network-error view, whose retry reruns the
                        // search in the activity, is what the adapter shows.
                        mSearchAdapter.setNewInstance(null)
                        mSearchAdapter.setEmptyView(initNetErrorView())
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.rvSearch.apply {
            // Returning false leaves the touch to the RecyclerView, so scrolling still works while
            // a press hides the keyboard.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    (activity as? SearchActivity)?.hideSoftInput()
                }
                false
            }
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            space(8.dp)
            adapter = mSearchAdapter
            setHasFixedSize(true)
        }
        // Only type-0 items are cast to ResourceNode, which leaves out the type-1 end marker;
        // position is the clicked node's index in that filtered list, or -1 if it is absent. The
        // package is set on the bus before navigation, so it is already in place when the details
        // screen opens.
        mSearchAdapter.resourceItemClick = {
            val mResourceList = ArrayList(mSearchAdapter.data.filter { it.itemType == 0 }
                .map { it as ResourceNode })
            val mResourcesPackage = ResourcesPackage(
                list = mResourceList,
                position = mResourceList.indexOf(it),
                pageNo = viewModel.pageNo,
                fromMain = true,
                nodeId = -1,
                showListEnd = showListEnd
            )
            EventBus.get()
                .with<ResourcesPackage>("ACTION_MAIN_TEMPLETE_SOURCE")
                .setValue(mResourcesPackage)
            val activity = requireActivity()
            ARouter.getInstance().build("/module_home/templete_details_ctivity")
                .withTransition(
                    com.belrofen.video.module.res.R.anim.anim_enter_right_slide,
                    com.belrofen.video.module.res.R.anim.anim_enter_left_slide
                )
                .withString("ARG_KEY", viewModel.keyword)
                .withInt("ARG_ORIGIN_ID", -1)
                .withString("ARG_TYPE", it.getCategoryName())
                .withInt("ACTION_FROM_WHERE", 2)
                .withBoolean("ARG_IS_VERTICAL", true)
                .navigation(activity)
            (activity as? SearchActivity)?.hideSoftInput()
            TrackCommon.onHomeResourceItemClick(it, null)
        }
        // New pages come back through searchResultListLiveData, where pageNo above 1 makes the
        // observer append.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    private fun isLastPage(list: List<ResourceNode>) =
        list.size < 20

    /**
     * Relies on the view model's pageNo already matching the page being delivered when the
     * observer runs.
     */
    private fun isRefresh() =
        viewModel.pageNo == 1

}
