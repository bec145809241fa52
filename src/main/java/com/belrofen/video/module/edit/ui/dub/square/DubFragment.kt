/*
 * Shows one category's voice resources in a paged list and shares the chosen voice with other
 * screens through the activity-scoped DubViewModel. The first fetch starts on the first onResume;
 * the fetchedMore and fetchStatus observers then run onFetchedMore and onFetchStatus, which fill
 * the adapter and switch the state view. Rows read their selection from viewModel.selectedRes
 * through isSelected, and any change of it redraws the selection. When a preselected id is passed
 * in, updateItemSelect keeps asking for pages until that id shows up, then selects it and scrolls
 * to it once.
 */
package com.belrofen.video.module.edit.ui.dub.square

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.adapter.VoiceSelectAdapter
import com.belrofen.video.module.common.adapter.VoiceSelectListener
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePagesModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.recycler.diver.DecorationDelegate
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.edit.ResourceDiff
import com.belrofen.video.module.edit.databinding.FragmentDubBinding
import com.belrofen.video.module.edit.models.resourceListModel
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp

class DubFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private val binding by ViewBindingProvider(FragmentDubBinding::class.java).also { setViewProvider(it) }
    private val historyResourceHelper by lazy { HistoryResourceHelper() }
    private val viewModel: DubViewModel by activityViewModels()
    /**
     * Set after the preselected row has been selected and scrolled to, so later page loads do not
     * scroll again.
     */
    private var isScrollTargetPosition = false
    /**
     * Id from "ARG_SELECT_ID"; 0 means no preselection and turns off the search in
     * updateItemSelect.
     */
    private var selectedResId = 0

    private val dubAdapter by lazy {
        VoiceSelectAdapter().apply {
            setPreloadItemCount(10)
            // Fires when the list nears its end (10 items before it) and asks for 50 more, but
            // only while the network is available.
            setOnPreload {
                if (NetworkUtils.isNetworkAvailable(requireActivity())) {
                    model.fetchMore(50)
                }
            }
        }
    }
    /**
     * The cast fails if the argument is missing; the id itself may be null, which the callers
     * below handle.
     */
    private val catID by lazy {
        (requireArguments().getSerializable("KEY_CATEGORY_NODE") as CategoryNode).id
    }
    private val model: ResourcePagesModel by lazy {
        // A null category id becomes -1 for the request.
        resourceListModel(catID ?: -1, ResourceType.VOICE.value).apply {
            traggerFirstIng = false
        }
    }
    /**
     * True until the first onResume has started the initial fetch.
     */
    private var isFistVisibility = true

    private fun initRecycler() {
        // The layout's own load-more is turned off; further pages come from the adapter's preload
        // callback or from updateItemSelect.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.rv.run {
            setHasFixedSize(true)
            addItemDecoration(DecorationDelegate(8.dp))
            adapter = dubAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
        }
        dubAdapter.setDiffCallback(ResourceDiff())
        dubAdapter.setOnSelectedListener(object : VoiceSelectListener {
            override fun isSelected(item: ResourceNode) = this@DubFragment.isSelected(item)
            override fun onItemClicked(position: Int) = selectItem(position)
            override fun onPlayClicked(position: Int) {
                // An out-of-range position is tracked as id -1; nothing is tracked when the
                // category id is null.
                val id = model.data.getOrNull(position)?.id ?: -1
                catID?.let { VoiceVideoTrack.squareAuditionTrack(it, id) }
            }
        })
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                dubAdapter.setScrollState(newState)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Matches by id, so a reloaded copy of the same resource still counts as selected; false while
     * nothing is selected.
     */
    private fun isSelected(node: ResourceNode): Boolean {
        val data = viewModel.selectedRes.value
        return data != null && data.id == node.id
    }

    private fun onFetchStatus() {
        // Both indicators are closed because this handler does not know whether a refresh or a
        // load-more finished.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        val status = model.status.status
        // Status 2 shows the list-end footer
        if (status == 2) dubAdapter.setFooterView(initFootView()) else dubAdapter.removeAllFooterView()
        // Status 1 maps to state 1; any other status gives state 3 for an empty list and state 2
        // otherwise.
        if (status == 1) switchState(1) else if (dubAdapter.data.isEmpty()) switchState(3) else switchState(2)
    }

    private fun onFetchedMore() {
        val refresh = isRefresh()
        // Page 1 replaces the list and later pages append. If nothing is selected yet, the row
        // matching selectedResId is chosen, or the first row when there is no preselection; for
        // example, with id 0 and a first page [A, B], A is selected.
        val data = historyResourceHelper.filterHistoryList(refresh, model.data)
        val selectRes = viewModel.selectedRes.value
        if (data.isNotEmpty() && selectRes == null) {
            if (selectedResId != 0) {
                viewModel.selectResNode(data.firstOrNull { it.id == selectedResId })
            } else {
                viewModel.selectResNode(data[0])
            }
        }
        if (refresh) dubAdapter.setNewInstance(data.toMutableList()) else dubAdapter.addData(data)
        updateItemSelect()
    }

    private fun selectItem(index: Int) {
        // Out-of-range indexes are ignored.
        val node = model.data.getOrNull(index) ?: return
        viewModel.selectResNode(node)
        dubAdapter.updateItemSelectChanged()
    }

    @SuppressLint("InflateParams")
    fun initFootView(): View =
        LayoutInflater.from(context).inflate(R.layout.layout_list_end, binding.refreshLayout, false)

    override fun initObserve() {
        // Observers follow the fragment's lifecycle, so no callback runs after it is destroyed.
        model.fetchedMore.observe(this) { onFetchedMore() }
        model.fetchStatus.observe(this) { onFetchStatus() }
        viewModel.selectedRes.observe(this) { dubAdapter.updateItemSelectChanged() }
    }

    override fun initView() {
        // Reads 0 when the argument is absent.
        selectedResId = arguments?.getInt("ARG_SELECT_ID", 0) ?: 0
        initRecycler()
        binding.uiStateView.attachView(binding.refreshLayout)
        // Retry shows state 0 again and reloads from the first page.
        binding.uiStateView.onRetryClickListener = {
            switchState(0)
            model.fetchRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        dubAdapter.release()
    }

    override fun onResume() {
        super.onResume()
        // The initial fetch waits for the first resume and does not run again on later resumes.
        if (isFistVisibility) {
            switchState(0)
            model.fetchRefresh(200)
            isFistVisibility = false
        }
    }

    /**
     * When the selected id is not yet among the rows, this fetches 50 more and returns. Each new
     * page calls back here through onFetchedMore, so the search goes on until the row appears. It
     * is then selected and scrolled to, with the scroll posted 100 ms later.
     */
    fun updateItemSelect() {
        if (selectedResId == 0) return
        val selectedRes = viewModel.selectedRes.value ?: return
        val position = dubAdapter.data.indexOfFirst { it.id == selectedRes.id }
        if (position < 0) {
            model.fetchMore(50)
            return
        }
        if (isScrollTargetPosition) return
        isScrollTargetPosition = true
        selectItem(position)
        binding.rv.postDelayed({ binding.rv.scrollToPosition(position) }, 100)
    }

    /**
     * Page number 1 marks a first page or a refresh.
     */
    private fun isRefresh() = model.status.pageNo == 1

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        model.fetchMore(50)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        model.fetchRefresh()
    }

    fun stopPlay() {
        dubAdapter.stop()
    }

    companion object {
        /**
         * A null selectedResId leaves "ARG_SELECT_ID" out, so initView reads 0.
         */
        fun newInstance(categoryNode: CategoryNode, selectedResId: Int? = 0): DubFragment {
            return DubFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_CATEGORY_NODE", categoryNode)
                    selectedResId?.let { putInt("ARG_SELECT_ID", it) }
                }
            }
        }
    }
}
