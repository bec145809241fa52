/*
 * Displays a paged list of avatar resources from a ResourcePageModel built from originId and the
 * AVATAR type. setupViews wires the adapter, a load-state footer and the refresh, load-more and
 * retry controls to the model, then starts the first load. Results come back through the observers
 * set in observeViewModel: a loaded page replaces or extends the list and updates paging, and a
 * failure swaps the list for the bad-network layout. Tapping an item opens a preview route
 * carrying the current list and paging state.
 */
package com.belrofen.video.module.edit.ui.assets

import com.ws.libs.utils.DeviceUtils
import adapters.concat
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.entity.ResourceNodePageData
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageDone
import com.belrofen.video.module.common.omp.ResourcePageFailure
import com.belrofen.video.module.common.omp.ResourcePageModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.openHelp
import com.belrofen.video.module.edit.databinding.FragmentHumanBinding
import com.ws.libs.app.base.BaseApplication
import emptyview.bind
import itemclick.doOnItemClick
import loadstate.LoadState
import loadstate.LoadStateAdapter
import tracking.ResourceTracker
import viewmodel.ResourcePageViewModelFactory

class HumanListFragment : BaseFragment() {

    private val binding: FragmentHumanBinding by ViewBindingProvider(FragmentHumanBinding::class.java).also {
        registerBindingProvider(it)
    }

    private val adapter by lazy {
        HumanAdapter()
    }

    private val loadStateAdapter by lazy {
        LoadStateAdapter()
    }

    /**
     * The viewModels factory reads this on first access to pageModel, so the value at that moment
     * is the one the model is created with.
     */
    private var originId = -1

    private val pageModel: ResourcePageModel by viewModels {
        ResourcePageViewModelFactory(originId, ResourceType.AVATAR.value)
    }

    // Shifts the empty view up by the status bar height plus half of the container's top offset
    private fun adjustEmptyViewPosition() {
        val statusBarHeight = DeviceUtils.getStatusBarHeight(BaseApplication.instance)
        val parent = binding.root.parent
        // Climbs three parents to reach an outer container. If any level is missing or is not a
        // View, the offset falls back to 0.
        val grandParent = parent?.parent?.parent as? View
        val viewpager2Height = grandParent?.top ?: 0

        // Example: a status bar of 72 px and a container top of 200 px give 72 + 100 = 172, so
        // translationY becomes -172.
        val parentY = statusBarHeight + viewpager2Height / 2.0f

        binding.emptyView.translationY = -parentY
    }

    private fun onPageDone(data: ResourcePageDone) {
        // Page 1 replaces the data. Later pages read the old size before apply appends, so 20
        // shown plus 20 new gives 40.
        val curSize = if (data.pageNo == 1) {
            data.list.size.apply {
                adapter.setData(data.list)
            }
        } else {
            adapter.data.size + data.list.size.apply {
                adapter.appendData(data.list)
            }
        }

        binding.badNetworkLayout.root.isVisible = false
        binding.refreshLayout.isVisible = true
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // With 40 of 45 loaded, load-more stays on and the footer shows Loading. At 45 it turns
        // off and shows NoMore.
        binding.refreshLayout.setEnableLoadMore(curSize < data.total)
        loadStateAdapter.setState(if (curSize < data.total) LoadState.Loading else LoadState.NoMore)
    }

    /**
     * The refresh indicators are not finished here, only hidden together with the list.
     */
    private fun onPageFailure(data: ResourcePageFailure) {
        binding.badNetworkLayout.root.isVisible = true
        binding.emptyView.isVisible = false
        binding.refreshLayout.isVisible = false
    }

    private fun openPreview(node: ResourceNode) {
        // Sends the adapter's current items and the model's page and total, so the preview starts
        // from the same paging state.
        ARouter.getInstance()
            .build("/module_avatar_square/avatar_preview_activity")
            .withInt("ARG_ORIGIN_ID", originId)
            .withInt("ARG_ID", node.id)
            .withSerializable("ARG_PAGE", ResourceNodePageData(adapter.data, pageModel.currentPage, pageModel.totalCount))
            .navigation()

        ResourceTracker.trackAvatarPreview(originId, node.id)
    }

    override fun observeViewModel() {
        // The fragment itself is the lifecycle owner, so updates stop when it is destroyed.
        pageModel.pageDone.observe(this, ::onPageDone)
        pageModel.pageFailure.observe(this, ::onPageFailure)
    }

    override fun setupViews() {
        super.setupViews()

        adapter.bind(binding.emptyView)
        adapter.doOnItemClick { _, node ->
            openPreview(node)
        }
        // concat places the load-state footer after the list items.
        binding.rv.adapter = adapter.concat(loadStateAdapter)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)
        binding.badNetworkLayout.tvRetry.setOnClickListener(::onRetryClick)
        binding.emptyView.setButtonListener {
            openHelp()
        }

        // Load-more and retry also call loadPage, while pull-to-refresh calls refresh instead.
        pageModel.loadPage()

        // Posting defers the offset until after layout, when the parent chain and its top are set.
        binding.emptyView.post {
            adjustEmptyViewPosition()
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageModel.refresh()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        pageModel.loadPage()
    }

    private fun onRetryClick(view: View) {
        pageModel.loadPage()
    }
}
