/*
 * Shows the user's own dubbing voices in a pull-to-refresh list, placed together with a customize
 * entry, pending upload rows and recording task rows, and shares the chosen voice with the host
 * activity through DubViewModel. initView registers an upload listener, builds one combined
 * adapter and starts the first refresh. refresh and loadMore fill the adapters from
 * MyAssetViewModel, then switch uiStateView by how many rows the three data adapters hold. Upload
 * events from CustomizeUploadTaskManager redraw single upload rows or reload everything on
 * success. The listener is removed in onDestroyView, while the voice adapter is stopped on pause
 * and released on destroy.
 */
package com.belrofen.video.module.edit.ui.assets

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import com.belrofen.video.module.common.customize.CustomizeMaterialListener
import com.belrofen.video.module.common.customize.CustomizeTaskDialogHelper
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.concat.concatFooter
import com.belrofen.video.module.common.recycler.concat.concatHead
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ResourceDiff
import com.belrofen.video.module.edit.adapter.CustomizeEntryAdapter
import com.belrofen.video.module.edit.databinding.FragmentMyDubBinding
import com.belrofen.video.module.edit.ui.assets.adapter.CustomizeAudioTaskAdapter
import com.belrofen.video.module.edit.ui.assets.adapter.CustomizeAudioUploadAdapter
import com.belrofen.video.module.edit.vm.MyAssetViewModel
import com.belrofen.video.module.res.R as CommonR
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp

class MyDubFragment : BaseFragment() {

    private val viewBindingProvider = ViewBindingProvider(FragmentMyDubBinding::class.java)

    init {
        // Registered during construction, so the provider is set before any lifecycle callback of
        // the fragment runs.
        setViewProvider(viewBindingProvider)
    }

    private val binding: FragmentMyDubBinding by viewBindingProvider

    /**
     * Scoped to the activity, so the selected voice is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    private val dubViewModel: DubViewModel by activityViewModels()

    // 分页加载标记
    private val listEndAdapter = ListEndAdapter()

    // 列表
    private val voiceAdapter by lazy { VoiceSelectAdapter() }

    // 声音录制Task
    private val audioTaskAdapter =
        CustomizeAudioTaskAdapter().apply {
            // The reason dialog's confirm button reopens customization as a retry, which sends the
            // source "myttsretry" instead of "mytts"; both buttons dismiss the dialog.
            setOnReasonBtnClick { title, reason ->
                val dialog =
                    CommonDialog.create(
                        requireContext(),
                        title,
                        getStr(CommonR.string.retry_submit),
                        getStr(CommonR.string.common_i_know),
                        reason,
                    )
                dialog.setOnYesClickListener {
                    forwardCustomize(true)
                    dialog.dismiss()
                }
                dialog.setOnNoClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }

    // 声音录制上传
    private val customizeAudioUploadAdapter = CustomizeAudioUploadAdapter()

    /**
     * Progress and failure only redraw the row with the matching uniqueId. A success reloads all
     * lists with the refresh animation shown. The callbacks touch binding, which is why the
     * listener is unregistered in onDestroyView.
     */
    private val customizeAudioListener: CustomizeMaterialListener =
        object : CustomizeMaterialListener {
            override fun onUploadProgress(uniqueId: String) {
                customizeAudioUploadAdapter.notifyItemChange(uniqueId)
            }

            override fun onUploadSuccess(uniqueId: String) {
                binding.refreshLayout.autoRefreshAnimationOnly()
                refresh()
            }

            override fun onUploadFailure(uniqueId: String) {
                customizeAudioUploadAdapter.notifyItemChange(uniqueId)
            }

            // Takes the list straight from the manager and forces state 2, so a newly added upload
            // shows even when the screen was showing another state.
            override fun onUploadTaskAdd() {
                customizeAudioUploadAdapter.submitList(CustomizeUploadTaskManager.customizeAudioInfoList)
                binding.uiStateView.switchState(2)
            }
        }

    /**
     * NewInstanceFactory builds MyAssetViewModel with its no-argument constructor, scoped to this
     * fragment rather than the activity.
     */
    private val viewModel by viewModels<MyAssetViewModel>(factoryProducer = {
        ViewModelProvider.NewInstanceFactory()
    })

    /**
     * Never reassigned, so every tracking call and ARG_ORIGIN_ID receive -1.
     */
    private val catID: Int = -1

    /**
     * Replaced from the "ARG_ENTRY" argument in initView; only FROM_ASSET lets refresh show the
     * convert button and tips.
     */
    private var fromPage: String = FROM_ASSET

    /**
     * Ends both animations whichever one started, so success and failure paths of refresh and
     * loadMore can share it.
     */
    private fun finish() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun initRecycler() {
        // Paging stays off until a refresh has loaded the first page and checked isLastPage.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        voiceAdapter.setDiffCallback(ResourceDiff())
        voiceAdapter.setOnSelectedListener(
            object : VoiceSelectListener {
                override fun isSelected(item: ResourceNode): Boolean = this@MyDubFragment.isSelected(item)

                override fun onItemClicked(position: Int) = selectItem(position)

                // A position outside the data is tracked with id -1 instead of failing.
                override fun onPlayClicked(position: Int) {
                    VoiceVideoTrack.squareAuditionTrack(
                        catID,
                        voiceAdapter.data.getOrNull(position)?.id ?: -1,
                    )
                }
            },
        )
        val customizeAdapter =
            CustomizeEntryAdapter(
                R.layout.item_voice_custom_my_asset,
            ) {
                forwardCustomize()
            }

        // Joins the customize entry, upload rows, task rows, voice list and list-end marker into
        // one adapter, so all sections scroll together and share the load-more footer.
        binding.rv.adapter =
            voiceAdapter
                .concatHead(
                    audioTaskAdapter
                        .concatHead(
                            customizeAudioUploadAdapter,
                        ).concatHead(
                            customizeAdapter,
                        ),
                ).concatFooter(listEndAdapter)
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.space(getDp(8))
        binding.rv.setHasFixedSize(true)
        // With no item animator, the frequent per-row upload progress updates redraw in place.
        binding.rv.itemAnimator = null
        binding.rv.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // The voice adapter gets every scroll state change.
                    voiceAdapter.setScrollState(newState)
                    super.onScrollStateChanged(recyclerView, newState)
                }
            },
        )
    }

    /**
     * Matches by id, not by instance, so a node from a reloaded page still shows as selected; no
     * selection means false.
     */
    private fun isSelected(item: ResourceNode): Boolean {
        val selectedRes = dubViewModel.getSelectedRes().value ?: return false
        return selectedRes.id == item.id
    }

    /**
     * Load-more is enabled before the request and corrected afterwards from isLastPage.
     */
    private fun refresh() {
        binding.refreshLayout.setEnableLoadMore(true)
        viewModel.refreshByVoice({ nodes, tasks, audios ->
            dubViewModel.getMyVoiceEmptyLiveData().value = nodes.isEmpty()
            if (nodes.isNotEmpty()) {
                binding.btnConvert.isVisible = fromPage == FROM_ASSET
                binding.tvAiGenerateTips.isVisible = fromPage == FROM_ASSET
                // The first node is auto-selected only when nothing is selected yet, even when
                // opened from the square, where the convert button stays hidden. Example: three
                // nodes from FROM_SQUARE with no prior selection gives nodes[0] selected and the
                // button hidden.
                if (dubViewModel.getSelectedRes().value == null) {
                    dubViewModel.selectResNode(nodes[0])
                }
            } else {
                binding.btnConvert.isVisible = false
                binding.tvAiGenerateTips.isVisible = false
            }
            voiceAdapter.setList(nodes)
            customizeAudioUploadAdapter.submitList(audios)
            audioTaskAdapter.submitList(tasks)
            // State 3 only when voices, uploads and tasks are all empty; any single row gives
            // state 2.
            if (audios.isEmpty() && nodes.isEmpty() && tasks.isEmpty()) {
                binding.uiStateView.switchState(3)
            } else {
                binding.uiStateView.switchState(2)
            }
            listEndAdapter.setShowEnd(viewModel.isLastPage())
            binding.refreshLayout.setEnableLoadMore(!viewModel.isLastPage())
            finish()
        }, {
            // On failure, already shown rows are kept in state 2; state 1 appears only when all
            // three adapters are empty.
            if (voiceAdapter.itemCount == 0 &&
                customizeAudioUploadAdapter.itemCount == 0 &&
                audioTaskAdapter.itemCount == 0
            ) {
                binding.uiStateView.switchState(1)
            } else {
                binding.uiStateView.switchState(2)
            }
            finish()
        })
    }

    private fun selectItem(position: Int) {
        // A stale position past the data is ignored.
        val node = voiceAdapter.data.getOrNull(position) ?: return
        dubViewModel.selectResNode(node)
        voiceAdapter.updateItemSelectChanged()
    }

    companion object {
        const val FROM_ASSET = "from_asset"

        const val FROM_SQUARE = "from_square"

        private const val CUSTOM_SOURCE = "custom_source"

        /**
         * from goes under "ARG_ENTRY", read by initView, and customSource under "custom_source",
         * read by forwardCustomize for tracking.
         */
        fun newInstance(
            from: String,
            customSource: String,
        ): MyDubFragment =
            MyDubFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(CUSTOM_SOURCE, customSource)
                        putString("ARG_ENTRY", from)
                    }
            }
    }

    override fun initView() {
        // A missing argument falls back to FROM_ASSET.
        fromPage = arguments?.getString("ARG_ENTRY") ?: FROM_ASSET
        CustomizeUploadTaskManager.registerCustomizeAudioListener(customizeAudioListener)
        initRecycler()
        binding.btnConvert.corners()
        binding.btnConvert.setOnClickListener {
            val selected = dubViewModel.getSelectedRes().value
            // Navigation requires a selected voice; without one only a toast is shown.
            if (selected == null) {
                showToast(CommonR.string.str_select_voice)
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build("/module_edit/dub_customize")
                .withSerializable("ARG_NODE", selected)
                .withInt("ARG_ORIGIN_ID", catID)
                .navigation()
            VoiceVideoTrack.clickTrack(catID, selected.id ?: -1)
        }
        // The state view switches the visibility of containerVp.
        binding.uiStateView.attachView(listOf(binding.containerVp))
        // 列表区域
        binding.uiStateView.onRetryClickListener = {
            binding.uiStateView.switchState(0)
            refresh()
        }
        binding.uiStateView.onEmptyClickListener = {
            forwardCustomize()
        }
        // Enters state 0 before the first load, the same way a retry does.
        binding.uiStateView.switchState(0)
        refresh()
    }

    override fun initObserve() {
        // Redraws selection marks whenever the shared selection changes, including changes made by
        // other fragments or by refresh's auto-select.
        dubViewModel.getSelectedRes().observe(
            this,
            Observer {
                voiceAdapter.updateItemSelectChanged()
            },
        )
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Both dialog checks run on every resume, not only on the first display.
        CustomizeTaskDialogHelper.checkShowSpeckNotEnoughDialog(context)
        CustomizeTaskDialogHelper.checkShowCustomizeAudioSubmitDialog(context)
    }

    private fun loadMore() {
        // Appends the page, then picks the state from adapter counts after the append. Failure
        // keeps the rows already loaded and only ends the animations.
        viewModel.loadMore({ nodes ->
            voiceAdapter.addData(nodes)
            if (customizeAudioUploadAdapter.itemCount == 0 &&
                voiceAdapter.itemCount == 0 &&
                audioTaskAdapter.itemCount == 0
            ) {
                binding.uiStateView.switchState(3)
            } else {
                binding.uiStateView.switchState(2)
            }
            listEndAdapter.setShowEnd(viewModel.isLastPage())
            binding.refreshLayout.setEnableLoadMore(!viewModel.isLastPage())
            finish()
        }, {
            if (customizeAudioUploadAdapter.itemCount == 0 &&
                voiceAdapter.itemCount == 0 &&
                audioTaskAdapter.itemCount == 0
            ) {
                binding.uiStateView.switchState(1)
            } else {
                binding.uiStateView.switchState(2)
            }
            finish()
        })
    }

    /**
     * Public so the host can stop audition playback, for example when switching pages; onPause
     * also calls it.
     */
    fun stopPlay() {
        voiceAdapter.stop()
    }

    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed here because the listener's callbacks use the view binding.
        CustomizeUploadTaskManager.unRegisterCustomizeAudioListener(customizeAudioListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazily created voice adapter is a fragment field, so it is released with the
        // fragment rather than with the view.
        voiceAdapter.release()
    }

    internal fun forwardCustomize(isRetry: Boolean = false) {
        // Does nothing when the fragment is not attached to an activity.
        activity ?: return
        ARouterForwardEx.forwardCustomizeAudio(
            requireActivity(),
            if (isRetry) "myttsretry" else "mytts",
            EnterType.AI_CUSTOMIZE_AVATAR,
            5,
        )
        // Reads the same "custom_source" key written by newInstance; "asset" is tracked when it is
        // absent.
        val from = arguments?.getString("custom_source") ?: "asset"
        VoiceVideoTrack.voiceCustom(from)
    }
}
