/*
 * Shows a paged two-column grid of avatar resources for the category id stored in the fragment's
 * arguments. On the first resume it resets the fragment-scoped page model. The model's requestDone
 * and requestFailure results fill the adapter and choose a state for the state view.
 * Pull-to-refresh and the retry button also reset the model, and the adapter's own callback asks
 * for further pages. Clicking an item opens a preview page over the loaded items whose itemType is
 * 0, then sends a click event.
 */
package com.belrofen.video.module.avatar.square.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoItemActionListener
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoListAdapter
import com.belrofen.video.module.avatar.square.databinding.FragmentAvatarVideoListBinding
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.loader.OmpResourceCacheLoader
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourcePageModelExFactory
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.utils.HistoryResourceHelper

/**
 * Bundle key for the category id, which the model and onItemClicked read through requireArguments,
 * so the fragment needs its arguments set, as newInstance does.
 */
private const val AVATAR_CATEGORY_ID = "avatar_catID"

class AvatarVideoListFragment : BaseFragment(), AvatarVideoItemActionListener {
    private val provider = ViewBindingProvider(FragmentAvatarVideoListBinding::class.java)
    private val binding: FragmentAvatarVideoListBinding by provider

    companion object {
        private val TYPE = ResourceType.AVATAR.value

        /**
         * The biz type is stored only when it is non-null, so initView can tell an absent value
         * from 0 by checking containsKey.
         */
        fun newInstance(cateId: Int, bizType: Int? = null): BaseFragment {
            return AvatarVideoListFragment().apply {
                arguments = Bundle().apply {
                    putInt(AVATAR_CATEGORY_ID, cateId)
                    bizType?.let {
                        putInt("ARG_BIZ_TYPE", it)
                    }
                }
            }
        }
    }

    /**
     * Built on first access and kept in this fragment's ViewModelProvider; the factory receives
     * the category id and the resource type.
     */
    internal val model: ResourcePageModel by lazy {
        val cateId = requireArguments().getInt(AVATAR_CATEGORY_ID)
        ViewModelProvider(this, ResourcePageModelExFactory(cateId, TYPE))
            .get(ResourcePageModel::class.java)
    }

    /**
     * The trailing lambda is called by the adapter and asks the model for the next page.
     */
    private val adapter: AvatarVideoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AvatarVideoListAdapter(requireContext(), this) {
            model.requestPage()
        }
    }

    private val historyResourceHelper: HistoryResourceHelper by lazy {
        HistoryResourceHelper()
    }

    init {
        setViewProvider(provider)
    }

    /**
     * Filled in initView from the optional argument and passed on to the preview page.
     */
    private var bizType: Int? = null

    override fun initObserve() {
        model.requestDone.observe(this) {
            adapter.total = it.total
            // Page 1 replaces the list and any later page is appended, both after the history
            // helper filters them.
            val isFirstPage = it.pageNo == 1
            val list: List<ResourceNode> =
                historyResourceHelper.filterHistoryList(isFirstPage, it.list)
            if (isFirstPage) {
                adapter.submitList(list)
            } else {
                adapter.addItems(list)
            }
            // The state is 3 when no items are loaded and 2 otherwise.
            if (adapter.currentList.isEmpty()) {
                switchState(3)
            } else {
                switchState(2)
            }
            updateFooter()
        }
        model.requestFailure.observe(this) {
            // A failure keeps the list visible (state 2) when items are already loaded, and shows
            // state 1 only when the list is empty.
            if (adapter.currentList.isEmpty()) {
                switchState(1)
            } else {
                switchState(2)
            }
            updateFooter()
        }
    }

    override fun initView() {
        bizType = arguments?.takeIf { it.containsKey("ARG_BIZ_TYPE") }?.getInt("ARG_BIZ_TYPE")

        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 1 take one of the two spans, so they sit two per row; any
                // other type fills the whole row.
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == 1) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
        // disable item animations
        binding.rv.itemAnimator = null
        binding.rv.adapter = adapter
        // Load-more on the layout is off, so paging relies on the adapter's callback.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            model.requestReset()
        }
        // When items are inserted at position 0, for example a fresh first page after a refresh,
        // the list scrolls back to the top on the next animation frame, after layout.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.rv.postOnAnimation {
                        binding.rv.scrollToPosition(0)
                    }
                }
            }
        })
        binding.uiStateView.attachView(binding.refreshLayout)
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            model.requestReset()
        }
    }

    override fun onItemClicked(position: Int, resourceNode: ResourceNode) {
        val cateId = requireArguments().getInt(AVATAR_CATEGORY_ID)
        // The preview gets only itemType 0 items, so the position is an index into this filtered
        // list, not the adapter position, and is -1 if the item is absent.
        val list: List<ResourceNode> = adapter.currentList.filter {
            it.itemType == 0
        }
        val loader = OmpResourceCacheLoader(list)
        val cachePosition: Int = list.indexOfFirst {
            it.id == resourceNode.id
        }
        ARouterForwardEx.forwardAvatarPreviewPage(
            cateId,
            cachePosition,
            loader,
            source = "digital avatar",
            noBizType = bizType
        )
        // A null id is tracked as -1.
        AvatarVideoTrack.clickTrack(cachePosition, resourceNode.id ?: -1, "digital avatar")
    }

    /**
     * Makes the initial reset and load happen only on the first resume, not each time the fragment
     * comes back.
     */
    private var isFistVisibility = true

    override fun onResume() {
        super.onResume()
        if (isFistVisibility) {
            switchState(0)
            model.requestReset()
            isFistVisibility = false
        }
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    private fun updateFooter() {
        // The refresh indicator is finished only while a refresh is active, with 10 passed as its
        // delay.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh(10)
        }
    }
}
