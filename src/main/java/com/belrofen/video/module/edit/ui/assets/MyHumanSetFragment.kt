/*
 * Shows a paged two-column grid of avatar resources loaded through a ResourcePageModel, where
 * pull-to-refresh resets the paging and load-more fetches the next page. initView wires the
 * adapters, refresh callbacks and state view, then makes the first request. initObserve turns each
 * finished page into a replaced or appended list, a state-view switch and a load-more toggle.
 * Tapping an item opens a preview page over the whole current list, and the empty state leads to
 * the customize flow.
 */
package com.belrofen.video.module.edit.ui.assets

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.adapter.ListEndAdapter
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.viewBindings
import com.belrofen.video.module.common.loader.OmpResourceCacheLoader
import com.belrofen.video.module.common.omp.AuthResourcePageModelExFactory
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.recycler.concat.concatFooter
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.edit.databinding.FragmentHumanBinding
import com.belrofen.video.module.edit.ui.assets.adapter.HumanAdapter

open class MyHumanSetFragment : BaseFragment() {

    val binding: FragmentHumanBinding by viewBindings()

    private val listEndAdapter = ListEndAdapter()
    private val humanAdapter = HumanAdapter()

    /**
     * Passed unchanged to the model factory, the preview page and click tracking; nothing here
     * assigns it.
     */
    private var ompId = -1

    /**
     * The factory runs on first access to model, so it reads ompId at that moment.
     */
    private val model by viewModels<ResourcePageModel> {
        AuthResourcePageModelExFactory(ompId, ResourceType.AVATAR.value)
    }

    override fun initView() {
        humanAdapter.setItemClick {
            toVideo(it)
        }

        binding.rv.layoutManager = GridLayoutManager(context, 2).apply {
            // Footer items take the full row width
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions past the avatar items belong to the list-end footer that
                    // concatFooter appends.
                    return if (position >= humanAdapter.currentList.size) {
                        2
                    } else {
                        1
                    }
                }
            }
        }

        binding.rv.adapter = concatFooter(humanAdapter, listEndAdapter)

        binding.refreshLayout.setOnRefreshListener {
            model.requestReset()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            model.requestPage()
        }

        binding.uiStateView.attachView(binding.refreshLayout)
        // Retry puts the state view back in the state used before the first request and asks for a
        // page again.
        binding.uiStateView.onRetryClickListener = {
            binding.uiStateView.switchState(0)
            model.requestPage()
        }
        binding.uiStateView.onEmptyClickListener = {
            forwardCustomize()
        }
        binding.uiStateView.switchState(0)

        model.requestPage()
    }

    private fun forwardCustomize() {
        ARouterForwardEx.forwardCustomize("myavatar")
        AvatarVideoTrack.avatarCustom("asset")
    }

    /**
     * Called after both success and failure, so neither the refresh indicator nor the load-more
     * indicator is left running.
     */
    private fun finish() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }


    private fun toVideo(node: ResourceNode) {
        val list = humanAdapter.currentList
        // This is -1 if the node's id is not in the current list.
        val index = list.indexOfFirst { it.id == node.id }
        val loader = OmpResourceCacheLoader(list)
        ARouterForwardEx.forwardAvatarPreviewPage(
            ompId, index, loader, source = arguments?.getString(ARG_SOURCE) ?: "asset"
        )
        // A null node id is tracked as -1.
        AvatarVideoTrack.clickTrack(ompId, node.id ?: -1, "asset")
    }

    override fun initObserve() {
        model.requestDone.observe(this) {
            val size: Int
            // Page 1 replaces the list, either on the first load or after a reset, and later pages
            // are appended. size is therefore the count after appending: for example, 20 items
            // shown plus 10 new gives 30.
            if (it.pageNo == 1) {
                size = it.list.size
                humanAdapter.submitList(it.list)
            } else {
                size = humanAdapter.currentList.size + it.list.size
                humanAdapter.addItems(it.list)
            }

            if (humanAdapter.currentList.isEmpty()) {
                binding.uiStateView.switchState(3)
            } else {
                binding.uiStateView.switchState(2)
            }

            finish()

            // With total 30 and size 30, load-more is disabled and the end footer is shown. With
            // size 20, load-more stays enabled and the footer is hidden.
            binding.refreshLayout.setEnableLoadMore(size < it.total)
            listEndAdapter.setShowEnd(!(size < it.total))
        }

        model.requestFailure.observe(this) {
            finish()

            // A failure while items are already shown keeps them visible instead of switching to
            // the failure state.
            if (humanAdapter.currentList.isEmpty()) {
                binding.uiStateView.switchState(1)
            } else {
                binding.uiStateView.switchState(2)
            }
        }
    }

    companion object {
        /**
         * Key for an optional source string forwarded to the preview page, which defaults to
         * "asset" when absent.
         */
        const val ARG_SOURCE = "ARG_SOURCE"
    }
}
