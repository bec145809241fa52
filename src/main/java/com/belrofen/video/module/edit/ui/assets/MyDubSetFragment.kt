/*
 * Shows a paged list of voice resources for one category, lets the user pick one into an
 * activity-scoped DubViewModel, and opens a customize screen with that pick. initView reads the
 * arguments, builds the list and starts model.fetchRefresh(200). Two LiveData streams from the
 * model then drive the screen: fetchedMore pushes new rows into the adapter, and fetchStatus
 * updates the refresh layout, the end footer and the state view. The selection lives only in
 * dubViewModel.selectedRes. The adapter asks isSelected for each row, and any change to that
 * selection triggers a redraw.
 */
package com.belrofen.video.module.edit.ui.assets

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.adapter.ListEndAdapter
import com.belrofen.video.module.common.adapter.VoiceSelectAdapter
import com.belrofen.video.module.common.adapter.VoiceSelectListener
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePagesModel
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.recycler.concat.concatFooter
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.edit.ResourceDiff
import com.belrofen.video.module.edit.databinding.FragmentMyDubBinding
import com.belrofen.video.module.edit.models.authResourceListModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp

class MyDubSetFragment : BaseFragment() {
    companion object {
        fun newInstance(
            id: Int,
            slug: String,
            selectId: Int = 0,
        ): MyDubSetFragment {
            // The category id goes in with putSerializable but is read back in catID with getInt.
            // This works because the boxed Int is stored as an Integer.
            val args =
                Bundle().apply {
                    putSerializable("ARG_ID", id)
                    putSerializable("ARG_SLUG", slug)
                    putInt("ARG_SELECT_ID", selectId)
                }
            val fragment = MyDubSetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by ViewBindingProvider(FragmentMyDubBinding::class.java).also { setViewProvider(it) }

    private val dubViewModel: DubViewModel by activityViewModels()

    private val listEndAdapter = ListEndAdapter()

    /**
     * Null means there is no preselection. newInstance always writes ARG_SELECT_ID (default 0), so
     * a fragment built that way gets 0 here rather than null.
     */
    private var selectDubId: Int? = null

    /**
     * When the list comes within 10 items of its end, the adapter asks for a page of 50. This is
     * the same request the load-more listener makes.
     */
    private val voiceAdapter: VoiceSelectAdapter by lazy {
        VoiceSelectAdapter().apply {
            setPreloadItemCount(10)
            setOnPreload {
                model.fetchMore.invoke(50)
            }
        }
    }

    private val catID: Int by lazy {
        requireArguments().getInt("ARG_ID")
    }

    /**
     * Provides the paged voice data for catID; data, status, fetchedMore and fetchStatus used
     * below all come from it.
     */
    internal val model: ResourcePagesModel by lazy {
        authResourceListModel(catID, ResourceType.VOICE.value).apply {
            traggerFirstIng = false
        }
    }

    private fun forwardCustomize() {
        // Returning early here makes the activity!! on the next call non-null.
        activity ?: return
        ARouterForwardEx.forwardCustomizeAudio(
            activity!!,
            "mytts",
            EnterType.AI_CUSTOMIZE_AVATAR,
            5
        )
        VoiceVideoTrack.voiceCustom("asset")
    }

    private fun initRecycler() {
        // Load-more on the refresh layout is switched off, so further pages arrive through the
        // adapter's preload.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            model.fetchRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            model.fetchMore.invoke(50)
        }
        voiceAdapter.setDiffCallback(ResourceDiff())
        voiceAdapter.setOnSelectedListener(
            object : VoiceSelectListener {
                override fun onPlayClicked(position: Int) {
                    // A position outside the data is tracked with id -1.
                    val id = model.data.getOrNull(position)?.id ?: -1
                    VoiceVideoTrack.squareAuditionTrack(catID, id)
                }

                override fun isSelected(item: ResourceNode): Boolean = this@MyDubSetFragment.isSelected(item)

                override fun onItemClicked(position: Int) = selectItem(position)
            },
        )
        // The end footer sits after the voice rows, and onFetchStatus shows it when status is 2.
        binding.rv.adapter = voiceAdapter.concatFooter(listEndAdapter)
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.space(8.getDp())
        binding.rv.setHasFixedSize(true)
        // With no item animator, selection updates redraw rows without change animations.
        binding.rv.itemAnimator = null

        binding.rv.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    voiceAdapter.scrollState = newState
                    super.onScrollStateChanged(recyclerView, newState)
                }
            },
        )
    }

    private fun isSelected(node: ResourceNode): Boolean {
        // With no selection, no row is marked as selected.
        val selected = dubViewModel.selectedRes.value ?: return false
        return selected.id == node.id
    }

    private fun onFetchStatus() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Worked example: status 2 shows the footer and picks state 3 for an empty adapter,
        // otherwise state 2. Status 1 always picks state 1. Emptiness is checked on
        // voiceAdapter.data, not model.data.
        val status = model.status.status
        listEndAdapter.setShowEnd(status == 2)
        if (status != 1) {
            if (voiceAdapter.data.isEmpty()) {
                binding.uiStateView.switchState(3)
            } else {
                binding.uiStateView.switchState(2)
            }
        } else {
            binding.uiStateView.switchState(1)
        }
    }

    private fun onFetchedMore() {
        // Preselect the voice passed in the arguments once the first data arrives
        if (model.data.size > 0 && dubViewModel.selectedRes.value == null) {
            val default = model.data.find { it.id == selectDubId }
            dubViewModel.selectResNode(default)
            // Posted, so the index lookup runs after setDiffNewData below has been called.
            scrollToSelectedItem()
        }
        // A copy is passed, so the adapter's list is separate from model.data.
        voiceAdapter.setDiffNewData(model.data.toMutableList())
    }

    private fun selectItem(position: Int) {
        // A stale position is ignored rather than clearing the selection.
        val item = model.data.getOrNull(position) ?: return
        dubViewModel.selectResNode(item)
        voiceAdapter.updateItemSelectChanged()
    }

    override fun initObserve() {
        model.fetchedMore.observe(this) {
            onFetchedMore()
        }
        model.fetchStatus.observe(this) {
            onFetchStatus()
        }
        // Any change, including one made elsewhere through the shared view model, refreshes the
        // highlights.
        dubViewModel.selectedRes.observe(this) {
            voiceAdapter.updateItemSelectChanged()
        }
    }

    override fun initView() {
        arguments?.let {
            // containsKey separates a missing key from a stored 0, since getInt alone would return
            // 0 for both.
            selectDubId =
                if (it.containsKey("ARG_SELECT_ID")) {
                    it.getInt("ARG_SELECT_ID")
                } else {
                    null
                }
        }
        initRecycler()
        binding.btnConvert.corners()
        binding.btnConvert.setOnClickListener {
            val selectDub = dubViewModel.selectedRes.value
            if (selectDub == null) {
                showToast(R.string.str_select_voice)
                return@setOnClickListener
            }
            // A null id is tracked as -1.
            val trackTtsId = selectDub.id ?: -1
            ARouter.getInstance()
                .build("/module_edit/dub_customize")
                .withSerializable("ARG_NODE", selectDub)
                .withInt("ARG_ORIGIN_ID", catID)
                .navigation()
            VoiceVideoTrack.clickTrack(catID, trackTtsId)
        }

        binding.uiStateView.attachView(listOf(binding.containerVp))
        // Retry resets the state view to 0 and repeats the same refresh call as the first load.
        binding.uiStateView.onRetryClickListener = {
            binding.uiStateView.switchState(0)
            model.fetchRefresh(200)
        }
        binding.uiStateView.onEmptyClickListener = { forwardCustomize() }
        binding.uiStateView.switchState(0)
        model.fetchRefresh(200)
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the fragment leaves the foreground.
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy adapter lives as long as the fragment, so it is released in onDestroy.
        voiceAdapter.release()
    }

    private fun scrollToSelectedItem() {
        binding.rv.post {
            // Looks up selectDubId, not the shared selection; when the id is absent, the list
            // keeps its position.
            val itemIndex = voiceAdapter.data.indexOfFirst { it.id == selectDubId }
            if (itemIndex >= 0) {
                binding.rv.scrollToPosition(itemIndex)
            }
        }
    }

    /**
     * Public, so code holding the fragment can stop playback too.
     */
    fun stopPlay() {
        voiceAdapter.stop()
    }
}
