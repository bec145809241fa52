/*
 * Shows avatar search results in a two-column grid, driven by the view model of the hosting
 * SearchAvatarActivity. Each result page reaches the LiveData observer, is filtered against
 * viewing history and a remote-config slug exclusion list, then replaces the list on page one or
 * is appended on later pages. UIStateHelper swaps the loading, list, network-failure and empty
 * views. Clicking an item opens the preview page with the type-0 items, and the activity's keyword
 * and keyboard are used throughout.
 */
package com.belrofen.video.module.avatar.square.ui.search

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoItemActionListener
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoListAdapter
import com.belrofen.video.module.avatar.square.databinding.FragmentSearchAvatarResultBinding
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.api.CreateImageData
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.helper.uistate.UIStateHelper
import com.belrofen.video.module.common.loader.OmpResourceCacheLoader
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceVo
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.ws.libs.utils.NetworkUtils
import kotlin.LazyThreadSafetyMode

class SearchAvatarResultFragment : BaseFragment(), AvatarVideoItemActionListener {
    /**
     * The provider is registered in init, so it is in place before the delegated binding is first
     * read.
     */
    private val provider = ViewBindingProvider(FragmentSearchAvatarResultBinding::class.java)

    init {
        setViewProvider(provider)
    }

    private val binding: FragmentSearchAvatarResultBinding by provider
    private lateinit var uiStateHelper: UIStateHelper

    /**
     * Shared with the host activity, so the fragment must live in a SearchAvatarActivity or the
     * first access throws ClassCastException.
     */
    internal val viewModel: SearchAvatarViewModel by lazy {
        (requireActivity() as SearchAvatarActivity).viewModel
    }

    /**
     * The lambda given to the adapter requests the next page through the view model; NONE skips
     * locking, which relies on the adapter being used from the main thread.
     */
    private val searchAdapter: AvatarVideoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AvatarVideoListAdapter(requireContext(), this) {
            viewModel.loadMore()
        }
    }

    private val historyResourceHelper by lazy {
        HistoryResourceHelper()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        // Only true is acted on; leaving loading is handled by the list observer's own state
        // switch.
        viewModel.showLoading.observe(this) {
            if (it) uiStateHelper.switchState(0)
        }
        // The search-complete event reports pagination.total, or 0 when the result or its
        // pagination is null.
        viewModel.searchListLiveData.observe(this) {
            (activity as? SearchAvatarActivity)?.let { avatarActivity ->
                TrackCommon.humanSearchComplete(
                    avatarActivity.humanSearchType.value,
                    avatarActivity.lastKeyword,
                    it?.pagination?.total ?: 0,
                    1
                )
            }

            // Category slugs excluded from the results by remote config
            var avaStarExclusions: List<String>? = null
            // A missing or malformed config is swallowed, leaving the exclusions null so no item
            // is dropped.
            try {
                val config = MMKVManger.getConfig("customize_default_detail")
                avaStarExclusions = Gson().fromJson(
                    config,
                    CreateImageData::class.java
                )?.exclude_avatar_cat_slugs
            } catch (e: Exception) {
            }

            // With exclusions ["a"] and slugs a, b only b stays; with null exclusions contains
            // yields null, and "!= true" keeps every item.
            val newList = historyResourceHelper.filterHistoryList(isRefresh, it?.list)
                .filter { item -> avaStarExclusions?.contains(item.slug) != true }

            searchAdapter.total = viewModel.total
            // Position currentList.size is one past the last list item; it is refreshed so that
            // position picks up the new total.
            searchAdapter.notifyItemChanged(searchAdapter.currentList.size)
            if (newList.isNotEmpty()) {
                // isRefresh reads pageNo at delivery time, so page one replaces the list and
                // scrolls to the top while later pages append.
                if (isRefresh) {
                    searchAdapter.submitList(newList)
                    binding.rvSearch.scrollToPosition(0)
                } else {
                    searchAdapter.addItems(newList)
                }

                uiStateHelper.switchState(2)
            } else {
                // An empty later page changes nothing; an empty first page picks state 3 when the
                // network is up, 1 when it is down, and hides the grid.
                if (isRefresh) {
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        uiStateHelper.switchState(3)
                    } else {
                        uiStateHelper.switchState(1)
                    }
                    binding.rvSearch.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Returning false leaves the event unconsumed so scrolling still works; the keyboard is
        // only hidden on ACTION_DOWN.
        binding.rvSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (activity as? SearchAvatarActivity)?.hideSoftInput()
            }
            false
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // View type 0 spans both of the two columns, so it fills a whole row; every other type
        // takes one column.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (searchAdapter.getItemViewType(position) == 0) 2 else 1
            }
        }
        binding.rvSearch.layoutManager = gridLayoutManager
        binding.rvSearch.adapter = searchAdapter
        binding.rvSearch.setHasFixedSize(true)
        binding.rvSearch.itemAnimator = null

        // Each callback shows exactly one of the loader, empty view, network view and grid, and
        // hides the other three.
        uiStateHelper = UIStateHelper(handler = baseHandler).apply {
            setLoadingCallback {
                binding.lvLoading.visibility = View.VISIBLE
                binding.iclEmptyView.llEmptyRoot.visibility = View.GONE
                binding.iclNetwork.container.visibility = View.GONE
                binding.rvSearch.visibility = View.GONE
            }
            setSuccessCallback {
                binding.lvLoading.visibility = View.GONE
                binding.iclEmptyView.llEmptyRoot.visibility = View.GONE
                binding.iclNetwork.container.visibility = View.GONE
                binding.rvSearch.visibility = View.VISIBLE
            }
            setFailureCallback {
                binding.lvLoading.visibility = View.GONE
                binding.iclEmptyView.llEmptyRoot.visibility = View.GONE
                binding.iclNetwork.container.visibility = View.VISIBLE
                binding.rvSearch.visibility = View.GONE
            }
            setEmptyCallback {
                binding.lvLoading.visibility = View.GONE
                binding.iclEmptyView.llEmptyRoot.visibility = View.VISIBLE
                binding.iclNetwork.container.visibility = View.GONE
                binding.rvSearch.visibility = View.GONE
            }
        }
        // Retry reruns the last keyword and does nothing if the activity is absent or has no
        // keyword.
        binding.iclNetwork.tvRetry.setOnClickListener {
            val keyword = (activity as? SearchAvatarActivity)?.lastKeyword
            keyword?.let { viewModel.startQuery(it) }
        }
    }

    override fun onItemClicked(index: Int, resourceNode: ResourceNode) {
        // Only type-0 entries go to the preview loader, while index is passed through unchanged as
        // its position.
        val resultList = searchAdapter.currentList.filter {
            it.itemType == 0
        }
        // Null when the fragment has no arguments; getInt gives 0 when arguments exist but lack
        // the key.
        val bizVal = arguments?.getInt("ARG_BIZ_TYPE")
        val keyWord = (activity as? SearchAvatarActivity)?.lastKeyword ?: ""
        val omBaseList = OmpResourceCacheLoader(resultList)

        ARouterForwardEx.forwardAvatarPreviewPage(
            keyWord = keyWord,
            position = index,
            ompResourceLoader = omBaseList,
            source = "digital avatar",
            noBizType = bizVal,
        )
        AvatarVideoTrack.clickTrack(
            -1,
            resourceNode.id ?: -1,
            "digital avatar"
        )
        (activity as? SearchAvatarActivity)?.hideSoftInput()
    }

    /**
     * Page one marks a fresh search, which decides between replacing and appending results.
     */
    private val isRefresh get() = viewModel.pageNo == 1
}
