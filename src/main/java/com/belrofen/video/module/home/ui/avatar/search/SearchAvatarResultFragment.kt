/*
 * Shows paged avatar search results in a two-column staggered grid, using the view model owned by
 * the hosting SearchAvatarActivity. Each result the view model posts flows through observeData.
 * There it either replaces the list (first page), appends to it, or shows the empty view or the
 * network view. Paging requests pass through requestMore, whose noMoreData and loadingMore flags
 * stop duplicate or useless calls. The flags are cleared or set again only when a result arrives.
 */
package com.belrofen.video.module.home.ui.avatar.search

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.entity.ResourceNodePageData
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.databinding.FragmentSearchAvatarResultBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ws.libs.utils.network.NetState
import xa.AvatarPreviewOpener
import xa.ResourceAdapter

class SearchAvatarResultFragment : BaseFragment(), AvatarPreviewOpener {
    private val binding by viewBinding<FragmentSearchAvatarResultBinding>()
    /**
     * Taken from the activity, so the fragment and the activity share one search state: query,
     * page and total.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity() as SearchAvatarActivity).viewModel
    }

    /**
     * Set from the size of the last page delivered; loadingMore stays true from a request until
     * the next result, even a null one.
     */
    private var noMoreData = false
    private var networkAvailable = true
    private var loadingMore = false

    private val searchAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The adapter's callback goes through requestMore, so the same guard covers it and the
        // pull-up load-more listener.
        ResourceAdapter(requireContext(), this) {
            requestMore()
        }
    }

    override fun openAvatarPreview(id: Int) {
        val activity = (activity as? SearchAvatarActivity)
        // Passes the adapter's current items together with the view model's page and total; the
        // key falls back to an empty string when the activity is not a SearchAvatarActivity.
        ARouter.getInstance().build("/module_home/avatar_preview_activity")
            .withInt("ARG_ORIGIN_ID", 132)
            .withInt("ARG_ID", id)
            .withString("ARG_KEY", activity?.query ?: "")
            .withSerializable("ARG_PAGE", ResourceNodePageData(searchAdapter.items, viewModel.page, viewModel.total))
            .navigation()
        activity?.hideKeyboard()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        //触摸页面收起键盘
        binding.rvSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (activity as? SearchAvatarActivity)?.hideKeyboard()
            }
            // Returning false leaves the event to the RecyclerView, so scrolling still works while
            // the keyboard is hidden.
            false
        }

        binding.rvSearch.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = searchAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }
        binding.refreshLayout.apply {
            setOnLoadMoreListener { requestMore() }
        }
        binding.iclEmptyView.llEmptyRoot.isVisible = false
        binding.iclNetwork.container.isVisible = false

        binding.iclNetwork.tvRetry.setOnClickListener {
            (activity as? SearchAvatarActivity)?.query?.let { viewModel.submitSearch(it) }
        }
    }

    override fun onNetworkStateChanged(state: NetState) {
        super.onNetStateChanged(state)
        // Read only when a first page comes back empty, to choose between the empty view and the
        // network view.
        networkAvailable = state.isAvailable()
    }

    /**
     * Only ends the refresh or load-more animation that is actually running.
     */
    private fun finishLoading() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        // A null value, which the view model posts on failure, is treated as an empty page. It
        // therefore ends paging and, on the first page, shows the empty or network view.
        viewModel.result.observe(this) { vo ->
            val data = vo?.list ?: mutableListOf()
            loadingMore = false
            finishLoading()
            // For example, 20 items keep load-more enabled, while 7 items, or none, disable it.
            if (isLastPage(data)) {
                noMoreData = true
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                noMoreData = false
                binding.refreshLayout.setEnableLoadMore(true)
            }

            (activity as? SearchAvatarActivity)?.let {
                TrackCommon.trackSearchResult(it.searchType.value, it.query, vo?.pagination?.total ?: 0)
            }

            val newItems = data.toList()
            if (newItems.isNotEmpty()) {
                searchAdapter.total = viewModel.total
                // The view model increments page only after setting the value, so an active
                // observer still sees 1 here for the first page.
                if (isFirstPage()) {
                    searchAdapter.setData(newItems)
                    binding.rvSearch.scrollToPosition(0)
                } else {
                    searchAdapter.addData(newItems)
                }
                binding.refreshLayout.isVisible = true
                binding.iclEmptyView.llEmptyRoot.isVisible = false
                binding.iclNetwork.container.isVisible = false
            } else if (isFirstPage()) {
                if (networkAvailable) {
                    binding.iclEmptyView.llEmptyRoot.isVisible = true
                    binding.iclNetwork.container.isVisible = false
                } else {
                    binding.iclEmptyView.llEmptyRoot.isVisible = false
                    binding.iclNetwork.container.isVisible = true
                }
                binding.refreshLayout.isVisible = false
            }
        }
    }

    // A page shorter than the page size (20) is the last one
    private fun isLastPage(list: List<ResourceNode>): Boolean {
        return list.size < 20
    }

    private fun isFirstPage(): Boolean {
        return viewModel.page == 1
    }

    private fun requestMore() {
        // Drops calls while a request is pending or after the last page, so only one loadMore is
        // in flight at a time.
        if (noMoreData || loadingMore) return
        loadingMore = true
        viewModel.loadMore()
    }
}
