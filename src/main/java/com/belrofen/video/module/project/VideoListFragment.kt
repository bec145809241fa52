/*
 * Shows the user's videos in a two-column staggered list and handles the actions on them: refresh,
 * preview, save, publish, rename, delete, retry and multi-select. VideoListModel publishes list
 * and status results as LiveData, and each observer here turns a status object into adapter
 * updates, state-view switches, toasts and tracking. Videos still generating are polled one at a
 * time through the pendingIDs queue, and a finished video raises a floating toast with preview and
 * download buttons. Saving picks a watermarked or clean file by VIP state, downloads it when no
 * exported file exists, then writes it to the album and can share it. Pull-down, login, network
 * recovery, resume and export return all trigger refreshes, and flags keep onResume from
 * refreshing a second time.
 */
package com.belrofen.video.module.project

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.lzf.easyfloat.EasyFloat
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.CommonShareHelper
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.creative.CloudDownloadMgr
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.creative.VideoModifyStatus
import com.belrofen.video.module.common.creative.VideoPendingStatus
import com.belrofen.video.module.common.creative.VideoPreviewStatus
import com.belrofen.video.module.common.creative.VideoResultStatus
import com.belrofen.video.module.common.creative.VideoRetryStatus
import com.belrofen.video.module.common.creative.VideoTimeoutRetryStatus
import com.belrofen.video.module.common.creative.isIllegal
import com.belrofen.video.module.common.creative.isLocalVideoType
import com.belrofen.video.module.common.creative.isTalkingPhoto
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.helper.OkHttpDownloadHelper
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.ProjectConfig
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.SaveVideoUtils
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.export.ExportAuthManager
import com.belrofen.video.module.export.ExportAuthParams
import com.belrofen.video.module.project.databinding.FragmentVideoListBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.entity.RenameResult
import com.belrofen.video.module.project.entity.SaveMode
import com.belrofen.video.module.project.entity.VideoPreviewInfo
import com.belrofen.video.module.project.ext.enterType
import com.belrofen.video.module.project.ext.isVideoFailureByAuth
import com.belrofen.video.module.project.ext.trackExportDone
import com.belrofen.video.module.project.listener.VideoItemListener
import com.belrofen.video.module.project.listener.VideoModifyListener
import com.belrofen.video.module.project.vm.VideoProgressViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.network.NetState
import com.xiaocydx.sample.launchSafely
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.concurrent.CancellationException

class VideoListFragment :
    BaseFragment(),
    VideoModifyListener,
    VideoItemListener {
    /**
     * Row of the last normal-mode click. Preview results and the launcher callback read it later,
     * so it must be set before previewVideo runs.
     */
    private var clickItemPosition = 0
    /**
     * Row whose "more" menu was opened last. It is stored before the config sheet is shown.
     */
    private var clickMorePosition = 0
    /**
     * Set by the preview launcher callback and cleared at the end of onResume, so coming back from
     * the preview page skips exactly one refresh.
     */
    private var isFromPreviewActivity = false
    /**
     * True from refreshList until onFetchedMore handles the reply. While it is true, onResume does
     * not start another fetch.
     */
    private var isJustRefresh = false
    /**
     * Item whose save is in progress. After the album write, changeLocalFileName runs on it.
     * Touching the floating toast sets it to null.
     */
    private var selectItemWhenSave: VideoListNode? = null
    /**
     * Wall-clock milliseconds when the last cloud download for saving began. 0 until a download
     * starts.
     */
    internal var videoDownloadEpoch = 0L

    /**
     * File id being saved. It is empty when nothing is downloading, and the progress dialog's
     * dismiss listener clears it.
     */
    internal var downloadFileID = ""

    /**
     * Id, as a string, of the video last sent to publish through onPublish.
     */
    internal var releaseVideoID = ""

    /**
     * True until the first refreshing onResume, which then forces one refresh regardless of the
     * other flags.
     */
    private var isFistVisibility = true
    /**
     * Network flag read by onNetworkStateChanged. Only a success that arrives while this is false
     * triggers a refresh.
     */
    private var isLastNetStateSuccess = true
    /**
     * FIFO of unique positive video ids waiting for result polling. Only the head is polled, and
     * resultPendingIDs pops it and moves on to the next.
     */
    private val pendingIDs = ArrayList<Long>()
    /**
     * The binding provider is also registered through setViewProvider, so the base fragment can
     * inflate and release the binding.
     */
    private val binding: FragmentVideoListBinding by ViewBindingProvider<FragmentVideoListBinding>(
        FragmentVideoListBinding::class.java,
    ).also { setViewProvider(it) }
    /**
     * Not synchronized, so it must be first touched on the main thread, as timeoutRetry does.
     */
    private val exportAuthManager: ExportAuthManager by lazy(LazyThreadSafetyMode.NONE) {
        ExportAuthManager()
    }
    private val payViewModel by viewModels<PayViewModel>()
    private val videoProgressViewModel by viewModels<VideoProgressViewModel>()

    internal val model: VideoListModel by viewModels()

    /**
     * Download progress dialog. It is created lazily because requireContext() fails before the
     * fragment is attached.
     */
    internal val dialog: CommonAnimProgressDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonAnimProgressDialog(requireContext())
    }

    /**
     * Current list mode. Only NORMAL makes clicks preview, and the other modes toggle selection
     * instead.
     */
    private var currentMode = CreativeMode.NORMAL

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API needs.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            isFromPreviewActivity = true

            // The flag is set before this check, so even a cancelled preview stops the next
            // onResume refresh.
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            // get() throws when clickItemPosition is past the end, because the list shrank while
            // the preview was open. The catch absorbs that.
            try {
                val currentItem = adapter?.currentList?.get(clickItemPosition)
                // Local items keep their own data and are not updated from the preview result.
                if (currentItem == null || currentItem.isLocal == true) return@registerForActivityResult
                val entity = (result.data?.getSerializableExtra("ARG_ENTITY")) as? VideoListNode
                // 用预览页返回的 extend 更新列表项
                entity?.extend?.let {
                    currentItem.extend = it
                    adapter?.let {
                        it.setItem(clickItemPosition, currentItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Null when the fragment has no context at first access. Every use goes through ?. for that
     * reason.
     */
    internal val adapter: VideoListItemAdapter? by lazy {
        context?.let {
            // The adapter shares the model's fetch status object, so it can read the current load
            // state when binding rows.
            val wrapFetch = model.statusFetch
            VideoListItemAdapter(
                it,
                wrapFetch,
                this@VideoListFragment,
                VideoListItemAdapterCallback(this@VideoListFragment),
            )
        }
    }

    /**
     * Callback for cloud export downloads. saveVideo fills its mode, watermark and item fields
     * before each download starts.
     */
    private val listener = VideoListListener(this@VideoListFragment)

    /**
     * Registers every generating item with the progress view model. Its updates come back through
     * updateVideoProgressLiveData, which redraws that row.
     */
    private fun addVideoProgressTask(data: List<VideoListNode>) {
        data.forEach {
            if (it.isGenerating()) {
                videoProgressViewModel.addTask(it.id)
            }
        }
    }

    /**
     * Stores the chosen file id, then runs the save flow. An empty or null id means the file is
     * not ready yet, and no save starts.
     */
    private fun downloadVideo(
        item: VideoListNode,
        downloadFileID: String?,
        saveMode: SaveMode,
        isContainWatermark: Boolean,
    ) {
        this.downloadFileID = downloadFileID ?: ""
        if (this.downloadFileID.isEmpty()) {
            showToast(R.string.project_video_generating)
        } else {
            // The block runs only if SaveVideoUtils lets the flow go on. The item is remembered
            // first so the album step can rename it later.
            SaveVideoUtils.saveVideoFlow(requireContext()) {
                selectItemWhenSave = item
                saveVideo(item, saveMode, isContainWatermark)
            }
        }
    }

    /**
     * Status 2 is the only branch that reports success and redraws the renamed row. Any other
     * status tracks the message and shows the failure toast.
     */
    private fun handleRenameResult(result: RenameResult) {
        hideLoading()
        if (result.status == 2) {
            TrackCommon.myVideoRename("0", null)
            showToast(R.string.rename_success)
            adapter?.notifyItemChanged(result.position)
        } else {
            TrackCommon.myVideoRename("1", result.msg.orEmpty())
            showToast(R.string.project_rename_failure_tip)
        }
    }

    private val accountService: AccountService by accountService()

    /**
     * Delayed by 200 ms. Closing the dialog also empties downloadFileID through the listener set
     * in initView.
     */
    internal fun hideProgressDialog() {
        baseHandler.postDelayed({ dialog.dismiss() }, 200L)
    }

    /**
     * Wires the RecyclerView and subscribes to every model LiveData with this fragment as owner.
     * Each handler receives a non-null value, forced with !!.
     */
    private fun initModel() {
        // Two columns in a vertical staggered grid.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Item animations are turned off, so setItem and notifyItemChanged redraw rows without
        // animating.
        binding.rv1.itemAnimator = null
        binding.rv1.layoutManager = layoutManager
        binding.rv1.addItemDecoration(VideoListItemDecoration())
        binding.rv1.adapter = adapter
        model.fetchedMore.observe(this) {
            onFetchedMore(it!!)
        }
        model.resultStatus.observe(this) {
            onVideoResult(it!!)
        }
        model.removeStatus.observe(this) {
            onRemoveStatus(it!!)
        }
        model.retryStatus.observe(this) {
            onRetryStatus(it!!)
        }
        model.previewStatus.observe(this) {
            onPreviewStatus(it!!)
        }
        model.pendingStatus.observe(this) {
            onPendingStatus(it!!)
        }
        model.timeoutRetryStatus.observe(this) {
            onTimeoutRetryStatus(it!!)
        }
        model.renameResult.observe(this) {
            handleRenameResult(it!!)
        }
        // The emitted value is a video id. The matching row is found by id and redrawn, so a
        // position does not need to be stored.
        videoProgressViewModel.updateVideoProgressLiveData.observe(this) {
            try {
                val index = adapter?.currentList?.indexOfFirst { node ->
                    it != null && node.id == it
                } ?: -1
                adapter?.notifyItemChanged(index)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        adapter?.registerAdapterDataObserver(DataChangeObserver())
        // Asks for the ids of pending videos. The reply fills pendingIDs through onPendingStatus
        // and starts polling.
        model.pending()
    }

    /**
     * Lets the state view cover the list and attaches the empty and retry handlers. It starts in
     * state 0 until the first fetch result arrives.
     */
    private fun initUIState() {
        binding.stateView.also {
            it.attachView(binding.rv1)
            it.onEmptyClickListener = EmptyClickListener()
            it.onRetryClickListener = RetryClickListener(it, this@VideoListFragment)
            it.switchState(0)
        }
    }

    /**
     * Handles each page of fetch results. It registers progress tasks, clears isJustRefresh,
     * updates the adapter and state view by fetch status, then ends the pull-to-refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onFetchedMore(dataFetch: List<VideoListNode>) {
        addVideoProgressTask(dataFetch)
        isJustRefresh = false
        when (model.statusFetch.status) {
            // Error branch. With network and an empty list the state view shows 3, and otherwise
            // 1. Without network it always shows 1, whatever the list holds.
            1 -> {
                val msg = model.statusFetch.err.msg
                adapter?.also {
                    val end = adapter?.currentList?.size ?: 0
                    it.notifyItemChanged(end)
                }
                Creative.Log.d("获取视频列表页面失败：$msg")

                if (hasNetwork()) {
                    val list = adapter?.currentList
                    if (list != null && list.isEmpty()) {
                        binding.stateView.switchState(3)
                    } else {
                        binding.stateView.switchState(1)
                    }
                } else {
                    binding.stateView.switchState(1)
                }

                // An empty message is tracked as a placeholder text. A null message passes through
                // as null.
                val error = if (msg?.isEmpty() == true) "未知错误" else msg
                CreativeTrack.videoListLoading("1", error)
            }

            // Data branch. A refresh replaces the whole list and a load-more appends. The state
            // view then shows 3 for empty, 2 for non-empty, or 1 when offline.
            2 -> {
                adapter?.also {
                    if (model.isRefresh) {
                        it.submitList(dataFetch)
                        it.notifyDataSetChanged()
                        // A list of exactly one item gets a second full redraw, posted to the next
                        // main-loop turn.
                        if (dataFetch.size == 1) {
                            baseHandler.post {
                                it.notifyDataSetChanged()
                            }
                        }
                    } else {
                        it.addItems(dataFetch)
                        val end = it.currentList.size
                        it.notifyItemChanged(end)
                    }
                }

                if (hasNetwork()) {
                    val emptyTrack = adapter?.currentList?.isEmpty() == true
                    if (emptyTrack) {
                        binding.stateView.switchState(3)
                    } else {
                        binding.stateView.switchState(2)
                    }
                } else {
                    binding.stateView.switchState(1)
                }
                CreativeTrack.videoListLoading("0")

                // After a fetch in DELETE_SELECT mode, the parent switches to ONLY_DELETE.
                if (currentMode == CreativeMode.DELETE_SELECT) {
                    val fragment = parentFragment as? MainCreativeFragment
                    fragment?.changeModeUI(CreativeMode.ONLY_DELETE)
                }
            }
        }

        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh(10)
        }
    }

    /**
     * Merges reported ids into the queue, skipping ids of 0 or below and ids already queued.
     * Example: queue [5], reply [0, 5, 7] gives [5, 7]. It then polls the head, 5, even if that id
     * was already being polled.
     */
    private fun onPendingStatus(status: VideoPendingStatus) {
        when (status.status) {
            1 -> {
                Creative.Log.d("查询待执行视频失败：${status.err.msg}")
            }

            2 -> {
                status.ids.forEach { id ->
                    if (id > 0 && !pendingIDs.contains(id)) {
                        pendingIDs.add(id)
                    }
                }
                if (pendingIDs.isNotEmpty()) {
                    model.result(pendingIDs.first())
                }
            }
        }
    }

    /**
     * The loading indicator is hidden first for both branches. showLoading was called in
     * previewVideo.
     */
    private fun onPreviewStatus(status: VideoPreviewStatus) {
        hideLoading()
        when (status.status) {
            1 -> {
                var msg = status.err.msg
                Creative.Log.d("预览视频失败：$msg")

                // This exact error message switches to the sensitive-content dialog instead of the
                // failure toast, and is tracked with "1".
                if (msg == "punished failed") {
                    TrackCommon.myVideoClick("1", status.fileID)
                    showSensitiveDlg()
                    CreativeTrack.myVideoLoading("0")
                } else {
                    TrackCommon.myVideoClick("0", status.fileID)
                    // Offline, the tracked message is replaced with a network text, whatever the
                    // server returned.
                    if (!hasNetwork()) {
                        msg = "网络异常"
                    }
                    CreativeTrack.myVideoLoading(
                        "1",
                        if (msg?.isEmpty() == true) "预览失败" else msg,
                    )
                    showToast(R.string.project_preview_failure)
                }
            }

            2 -> {
                // Title and id come from the position in the status, while enterType and item come
                // from clickItemPosition. Both are expected to be the same row.
                startPreviewActivity(
                    getVideoTitle(status.position),
                    status.url,
                    status.watermarkUrl,
                    status.fileID,
                    status.watermarkFileId,
                    getVideoId(status.position),
                    status.width,
                    status.height,
                    enterType = getVideoItem(clickItemPosition)?.enterType(),
                    item = getVideoItem(clickItemPosition),
                )
                CreativeTrack.myVideoLoading("0")
                TrackCommon.myVideoClick("0", status.fileID)
            }
        }
    }

    /**
     * On success, the state view is chosen from model.dataFetch and the row is removed from the
     * adapter. An empty list triggers a refresh, and a DELETE_VIDEO event is posted after one
     * second.
     */
    private fun onRemoveStatus(status: VideoModifyStatus) {
        hideLoading()
        when (status.status) {
            1 -> {
                Creative.Log.d("删除视频失败：${status.err.msg}")
                CreativeTrack.deleteDone("1", status.err.msg, "video", 1)
                showToast(R.string.delete_fail)
            }

            2 -> {
                binding.stateView.switchState(
                    if (model.dataFetch.isEmpty()) 3 else 2,
                )
                adapter?.removeItem(status.position)
                if (model.dataFetch.isEmpty()) {
                    refreshList()
                }
                baseHandler.postDelayed(
                    {
                        EventBus.getDefault().post(CommonEvent(EventCode.DELETE_VIDEO))
                    },
                    1000,
                )
                showToast(R.string.delete_success)
                CreativeTrack.deleteDone("0", null, "video", 1)
            }
        }
    }

    private fun onRetryStatus(status: VideoRetryStatus) {
        when (status.status) {
            1 -> {
                Creative.Log.d("视频生成重试失败!code:${status.err.code}, msg:${status.err.msg}")
                // Two error codes get their own handling. 600016 shows a wait toast, 600030 shows
                // a dialog that needs confirming, and any other code gets the generic
                // retry-failure toast.
                when (status.err.code) {
                    600016 -> {
                        showToast(R.string.project_retry_wait)
                    }
                    600030 -> {
                        context?.let {
                            val dlg =
                                CommonDialog.create(
                                    it,
                                    R.string.export_too_often_with_vip_fail.getStr(),
                                    R.string.common_i_know.getStr(),
                                )
                            dlg.setOnYesClickListener(RetryConfirmListener(dlg))
                            dlg.show()
                        }
                    }
                    else -> {
                        showToast(R.string.project_retry_failure)
                    }
                }
            }

            // On success, the row is given status 1 and redrawn, then result polling starts for
            // the retried id. An out-of-range position only skips the redraw.
            2 -> {
                val item = status.position
                adapter?.let {
                    if (item < 0 || item >= it.currentList.size) {
                        Creative.Log.d("invalid video result position:$item")
                    } else {
                        val newItem = it.currentList[item]
                        newItem.status = 1
                        adapter?.setItem(item, newItem)
                    }
                }
                videoResult(status.id)
            }
        }
    }

    private fun onTimeoutRetryStatus(status: VideoTimeoutRetryStatus) {
        when (status.status) {
            1 -> {
                Creative.Log.d("超时重试失败：${status.err.msg}")
                showToast(R.string.project_timeout_retry_failure)
            }

            // A successful timeout retry reloads the list and polls the id at once.
            2 -> {
                refreshList()
                model.result(status.id)
            }
        }
    }

    /**
     * Handles each polling reply. The row is found by video id through the model, not by the
     * position clicked, so the index stays right after list changes. -1 or any out-of-range index
     * skips the row update.
     */
    private fun onVideoResult(resultStatus: VideoResultStatus) {
        val position = model.getPosByVideoId(resultStatus.id)
        Creative.Log.d("onVideoResult->id:${resultStatus.id}, position:$position")
        when (resultStatus.status) {
            1 -> {
                when (resultStatus.result) {
                    // Result 1 under status 1 polls the same id again after 5 seconds. This keeps
                    // polling until a different result arrives.
                    1 -> {
                        baseHandler.postDelayed({
                            model.result(resultStatus.id)
                        }, 5000L)
                    }
                    // Result 3 under status 1 stops the progress task, redraws the row and moves
                    // the pending queue on, so one failing poll does not block the others.
                    3 -> {
                        videoProgressViewModel.removeTask(resultStatus.id)
                        adapter?.let {
                            if (position < 0 || position >= it.currentList.size) {
                                Creative.Log.d("invalid video result position:$position")
                            } else {
                                val newItem = it.currentList[position]
                                adapter?.setItem(position, newItem)
                                resultPendingIDs(newItem.id)
                            }
                        }
                        Creative.Log.d("视频轮询失败：${resultStatus.err.msg}")
                    }
                }
            }

            // Status 2 copies the fresh item from model.dataFetch into the adapter and moves the
            // queue on. The result value then decides the done or failure handling below.
            2 -> {
                adapter?.let {
                    if (position < 0 || position >= it.currentList.size) {
                        Creative.Log.d("invalid video result position:$position")
                    } else {
                        if (position >= 0 &&
                            position < model.dataFetch.size
                        ) {
                            val item = model.dataFetch[position]
                            Creative.Log.d("video result finished->id:${item.id}, status:${item.status}, fail_reason:${item.fail_reason}")
                            adapter?.setItem(position, item)
                            resultPendingIDs(item.id)
                        }
                    }
                }

                // Result 2 raises the floating done toast for the row and tracks the export.
                // Result 3 shows the failure toast instead. Both refresh the cloud info first.
                if (resultStatus.result == 2) {
                    updateCloudInfo()
                    adapter?.notifyItemChanged(position)
                    if (position >= 0 && position < model.dataFetch.size) {
                        val item = model.dataFetch[position]
                        showVideoDoneToast(item, position)
                        trackExportDone(item)
                    }
                } else if (resultStatus.result == 3) {
                    updateCloudInfo()
                    adapter?.notifyItemChanged(position)

                    if (position < 0 || position >= model.dataFetch.size) {
                        Creative.Log.d("invalid video result position:$position")
                    } else {
                        val item = model.dataFetch[position]
                        showToast(R.string.project_video_generate_failure)
                        trackExportDone(item)
                        Creative.Log.d("视频[id：${item.id}, title:${item.title}]生成失败：${resultStatus.failReason}")
                    }
                }
            }
        }
    }

    /**
     * Local items open the preview at once from their local URL. Remote items ask the model for
     * preview URLs, and the page opens when onPreviewStatus sees status 2.
     */
    internal fun previewVideo(
        item: VideoListNode,
        clickItemPosition: Int,
    ) {
        if (item.isLocal == true) {
            startPreviewActivity(
                item.title.orEmpty(),
                item.localVideoUrl.orEmpty(),
                "",
                "",
                "",
                item.id.toString(),
                item.width ?: 0,
                item.height ?: 0,
                enterType = item.enterType(),
                isLocalVideoData = true,
                item = item,
            )
        } else {
            // The loading indicator is shown with a 600 ms delay and is hidden on a
            // non-cancellation failure here. On success it is hidden by onPreviewStatus.
            showLoading(delay = 600L)
            lifecycleScope.launchSafely {
                model.preview(item.originalVideoFileId().orEmpty(), item.watermarkVideoFileId().orEmpty(), clickItemPosition)
            }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Jumps to the top after 300 ms and marks a refresh as in flight. It stamps the load start
     * time for tracking, then asks the model for a refreshing fetch.
     */
    internal fun refreshList() {
        binding.rv1.postDelayed({ smoothToTop() }, 300)
        isJustRefresh = true
        CreativeTrack.startVideoListLoadingTime = System.currentTimeMillis()
        model.fetchData(true)
        updateCloudInfo()
    }

    /**
     * Removes the finished id and polls the next head if any is left. Example: queue [5, 7] with
     * id 5 gives [7] and polls 7. An id not in the queue still polls the current head.
     */
    private fun resultPendingIDs(id: Long) {
        if (pendingIDs.isEmpty()) return
        pendingIDs.remove(id)
        if (pendingIDs.isNotEmpty()) {
            model.result(pendingIDs.first())
        }
    }

    /**
     * Downloads the local video URL into the temp folder under a millisecond-timestamp .mp4 name.
     * The callback objects report progress and carry the item and mode for the album step.
     */
    private fun saveLocalVideo(
        item: VideoListNode,
        saveMode: SaveMode,
    ) {
        lifecycleScope.launchSafely {
            showProgressDialog()
            // saveVideo calls this only when localVideoUrl is not null, which holds this !!.
            val url = item.localVideoUrl!!
            OkHttpDownloadHelper.download(
                url,
                AppFileProvider.get(FolderName.Temp),
                "${System.currentTimeMillis()}.mp4",
                SaveLocalProgressCallback(this@VideoListFragment),
                SaveLocalResultCallback(
                    this@VideoListFragment,
                    item,
                    saveMode,
                ),
            )
        }.invokeOnCompletion {
            // Only a real failure lands here, not a cancellation. The toast shows only when the
            // dialog is still open, but the failure is always tracked.
            if (it != null && it !is CancellationException) {
                if (dialog.isShowing) {
                    hideProgressDialog()
                    showToast(R.string.project_download_failure)
                }
                CreativeTrack.myVideoDownload("1", it.message.orEmpty())
            }
        }
    }

    /**
     * Picks one of three paths. Local items use saveLocalVideo. A cloud file already exported,
     * meaning a non-empty path with an extension, goes straight to the album. Anything else is
     * downloaded through listener with the progress dialog.
     */
    private fun saveVideo(
        item: VideoListNode,
        saveMode: SaveMode,
        isContainWatermark: Boolean,
    ) {
        if (item.isLocal == true && item.localVideoUrl != null) {
            saveLocalVideo(item, saveMode)
            return
        }
        val path = CloudDownloadMgr.exportVideoFilePath(downloadFileID)
        if (path.isNotEmpty() && FileUtils.hasExtension(path)) {
            saveVideoToAlbum(item, path, saveMode, isContainWatermark)
        } else {
            CreativeTrack.startMyVideoDownloadTime = System.currentTimeMillis()
            // The listener fields must be set before downloadExportVideo, because its callback
            // reads them to finish the save.
            listener.saveMode = saveMode
            listener.containWatermark = isContainWatermark
            listener.videoListNode = item
            CloudDownloadMgr.downloadExportVideo(downloadFileID, listener)
            showProgressDialog()
            videoDownloadEpoch = Date().time
        }
    }

    /**
     * VIP with a watermarked file lets the user pick in a dialog, and VIP without one saves the
     * original. Non-VIP users get the watermarked file when one exists, otherwise the original.
     * Example: non-VIP with both ids gets watermarked, with isContainWatermark true.
     */
    private fun saveVideoConfirm(
        item: VideoListNode,
        saveMode: SaveMode,
    ) {
        val watermarkFileID = item.watermarkVideoFileId()
        val fileID = item.originalVideoFileId()
        val vip = accountService.isVIP()
        if (vip) {
            if (watermarkFileID.isNullOrEmpty()) {
                downloadVideo(item, fileID, saveMode, false)
            } else {
                VideoDownloadConfirmDialog.newInstance(
                    isShare = saveMode == SaveMode.SAVE_AND_PUBLISH,
                    noWatermarkItemClick = {
                        downloadVideo(item, fileID, saveMode, false)
                    },
                    watermarkItemClick = {
                        downloadVideo(item, watermarkFileID, saveMode, true)
                    },
                ).show(childFragmentManager, "VideoDownloadConfirmDialog")
            }
        } else {
            if (!watermarkFileID.isNullOrEmpty()) {
                downloadVideo(item, watermarkFileID, saveMode, true)
            } else {
                downloadVideo(item, fileID, saveMode, false)
            }
        }
    }

    /**
     * Runs only while a BaseActivity host is alive. The result callback tracks the export, shows
     * the toast or shares, refreshes the album and renames the remembered item.
     */
    internal fun saveVideoToAlbum(
        item: VideoListNode,
        downloadPath: String,
        saveMode: SaveMode,
        isIncludeWatermark: Boolean,
    ) {
        val baseActivity = activity as? BaseActivity ?: return
        if (baseActivity.isDestroyed || baseActivity.isFinishing) {
            return
        }
        lifecycleScope.launchSafely {
            SaveVideoUtils.saveVideoSuspend(
                activity = baseActivity,
                videoPath = downloadPath,
            ) {
                // it is true when the album write succeeded.
                CreativeTrack.myVideoDownload(if (it) "0" else "1")
                if (it) {
                    TrackCommon.exportPublic(
                        true,
                        isIncludeWatermark,
                        saveMode != SaveMode.ONLY_SAVE,
                        item.enterType(),
                    )

                    // A null width or height counts as 0. Square videos count as portrait:
                    // 1920x1080 gives "横屏", while 1080x1920 and 1080x1080 give "竖屏".
                    val resolutionMode = if ((item.width ?: 0) > (item.height ?: 0)) {
                        "横屏"
                    } else {
                        "竖屏"
                    }

                    if (saveMode != SaveMode.ONLY_SAVE) {
                        showToast(R.string.publish_success)
                        // Publishing shares the saved file.
                        Creative.Log.d("publish video ${item.id}, $resolutionMode")
                        CommonShareHelper.shareVideo(baseActivity, downloadPath, item.id.toString(), CommonShareHelper.FromList)
                    } else {
                        showToast(R.string.project_save_to_album_suc)
                    }

                    // The export exit is tracked as success with the video id and a resolution
                    // worked out from width and height, where a null side counts as 0.
                    CreativeTrack.exportExit(
                        true,
                        "1",
                        "",
                        item.id.toString(),
                        getExportResolution(item.width ?: 0, item.height ?: 0),
                        "",
                    )
                } else {
                    TrackCommon.exportPublic(
                        false,
                        isIncludeWatermark,
                        saveMode != SaveMode.ONLY_SAVE,
                        item.enterType(),
                    )
                    // Every failure is tracked with the same fixed error string, whatever the
                    // cause.
                    val errStr =
                        SaveVideoResult.SAVE_ERR_TO_ALBUM
                    CreativeTrack.exportExit(
                        false,
                        "1",
                        errStr,
                        item.id.toString(),
                        getExportResolution(item.width ?: 0, item.height ?: 0),
                        "",
                    )
                    Creative.Log.d("视频保存保存到相册失败：${it}")

                    showToast(R.string.project_save_to_album_fail)
                }
                // Runs for both success and failure, and only while the fragment still has an
                // activity.
                activity?.updateAlbumByFile(downloadPath)
                selectItemWhenSave?.let { item ->
                    changeLocalFileName(item)
                }
            }
        }
    }

    /**
     * Captures the current login value and reacts only to the change from logged-out to logged-in.
     * It refreshes and re-queries pending videos, so repeated logged-in emissions do nothing.
     */
    private fun setLoginObserve() {
        var isLastLogin = accountService.isLoginLiveData.value ?: false

        accountService.isLoginLiveData.observe(this) { isLogin ->
            // 由未登录变为登录时刷新列表
            if (isLogin == true && !isLastLogin) {
                refreshList()
                model.pending()
            }
            isLastLogin = isLogin == true
        }
    }

    /**
     * Each call resets the dialog text and progress to 0, so a reused dialog does not show the
     * previous download's progress.
     */
    internal fun showProgressDialog() {
        dialog.show()
        dialog.setContent(R.string.project_video_downloading.getStr())
        dialog.setProgress(0f)
    }

    /**
     * Dialog shown when a video can't be previewed because of content checks. Its only button
     * closes it.
     */
    private fun showSensitiveDlg() {
        val dlg = CommonDialog.create(
            requireContext(),
            R.string.project_cant_preview.getStr(),
            R.string.common_i_know.getStr(),
            "",
            R.string.project_preview_failure_sensitive.getStr(),
        )
        dlg.setOnYesClickListener {
            dlg.dismiss()
        }
        dlg.show()
    }

    /**
     * Shows a floating bar at the bottom centre, 58 dp up from the bottom edge. The item and
     * position are stored as a JSON tag, so the buttons can rebuild them when tapped.
     */
    private fun showVideoDoneToast(
        item: VideoListNode,
        clickPosition: Int,
    ) {
        if (activity == null) return
        val entity =
            VideoPreviewInfo(item, clickPosition)
        val tag = Gson().toJson(entity)

        EasyFloat.with(requireActivity())
            .setDragEnable(false).setTag(tag)
            .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, (-58).getDp())
            .setLayout(com.belrofen.video.module.project.R.layout.video_done_toast)
            .registerCallback {
                createResult { _, view, _ ->
                    view?.let {
                        val preview = it.findViewById<View>(com.belrofen.video.module.project.R.id.tv_preview)
                        preview.setOnClickListener { _ ->
                            val json = view.getTag(com.belrofen.video.module.project.R.id.float_window_tag) as String
                            val bean = Gson().fromJson(json, VideoPreviewInfo::class.java)
                            bean?.let {
                                previewVideo(it.video, it.position)
                            }
                        }
                        val download = it.findViewById<View>(com.belrofen.video.module.project.R.id.tv_download)
                        download.setOnClickListener {
                            val json = view.getTag(com.belrofen.video.module.project.R.id.float_window_tag) as String
                            val bean = Gson().fromJson(json, VideoPreviewInfo::class.java)
                            bean?.let {
                                // Download from the bar goes through the same VIP and watermark
                                // choice as a normal save.
                                saveVideoConfirm(it.video, SaveMode.ONLY_SAVE)
                            }
                        }
                    }
                }
                touchEvent { _, motionEvent ->
                    run {
                        when (motionEvent.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Any touch on the bar clears the remembered item. downloadVideo
                                // sets it again if a save actually starts.
                                selectItemWhenSave = null
                            }

                            MotionEvent.ACTION_UP -> {
                                // The progress dialog opens only when a download starts.
                            }

                            MotionEvent.ACTION_MOVE -> {
                            }

                            else -> {
                            }
                        }
                    }
                }
            }.show()
    }

    /**
     * Does nothing for an empty list. Otherwise scrollToPosition jumps to the first item without
     * animating.
     */
    internal fun smoothToTop() {
        if (adapter?.currentList?.isEmpty() == true) {
            return
        }

        binding.rv1.layoutManager?.scrollToPosition(0)
    }

    /**
     * Packs the preview data into extras and starts the preview page through launcher, so its
     * result comes back to the callback that updates the item's extend.
     */
    private fun startPreviewActivity(
        title: String,
        url: String,
        watermarkUrl: String,
        fileID: String,
        watermarkFileId: String,
        id: String,
        width: Int,
        height: Int,
        enterType: String? = null,
        isLocalVideoData: Boolean = false,
        item: VideoListNode?,
    ) {
        if (activity == null) return
        val intent = Intent(activity, VideoPreviewActivity::class.java)
        intent.putExtra("extraUrl", url)
        intent.putExtra("watermarkUrl", watermarkUrl)
        intent.putExtra("title", title)
        intent.putExtra("file_id", fileID)
        intent.putExtra("watermarkFileId", watermarkFileId)
        intent.putExtra("ARG_BOOL", isLocalVideoData)
        intent.putExtra("id", id)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        item?.let {
            intent.putExtra("ARG_ENTITY", it)
        }
        intent.putExtra("ENTER_TYPE", enterType)
        // CLEAR_TOP with SINGLE_TOP reuses an existing preview page on top of the stack instead of
        // stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        AppLogger.log("VideoListFragment", "title: $title, file id: $fileID, preview url:$url")
        launcher.launch(intent)
    }

    /**
     * Runs the export permission check before a timeout retry. When benefits run short, the retry
     * callback calls this method again with the same arguments. On success the model retries, and
     * the trailing block hides loading on the other outcomes.
     */
    private fun timeoutRetry(
        projID: Long,
        videoID: Long,
        proj: ProjectConfigEntity,
        duration: Int,
    ) {
        showLoading()
        val exportAuthParams =
            ExportAuthParams(
                projectEntity = proj,
                payViewModel = payViewModel,
                payEnterType = EnterType.LACK_BENEFITS_RETRY,
                retryExportVideo = {
                    timeoutRetry(projID, videoID, proj, duration)
                },
                authSuccess = { _ ->
                    hideLoading()
                    model.timeoutRetry(videoID)
                },
                calculateProjectTime = duration,
            )
        exportAuthManager.export(
            activity as AppCompatActivity,
            (activity as AppCompatActivity).lifecycleScope,
            exportAuthParams,
        ) {
            hideLoading()
        }
    }

    /**
     * Both arguments are unused. The click is tracked, then the membership page opens.
     */
    override fun onAccelerate(
        id: Long,
        position: Int,
    ) {
        CreativeTrack.trackTranslateAccelerateClick()
        forwardMembership(EnterType.CEATE_PAGE_ACCELERATE_OPEN_VIP, 2)
    }

    /**
     * The dismiss listener clears downloadFileID, so a finished or closed download leaves no stale
     * id behind.
     */
    override fun initView() {
        super.initView()
        initUIState()
        dialog.setOnDismissListener {
            downloadFileID = ""
        }
        adapter?.registerAdapterDataObserver(BindingDataObserver(binding, this))
        // 禁用加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
            model.pending()
        }
        initModel()
        setLoginObserve()
    }

    /**
     * A result arrives here only with a non-null intent. RESULT_OK reloads the list.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent == null) return

        if (resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }

    /**
     * NORMAL mode checks network, index range and generating state before acting. Failed videos
     * are retried, shown as sensitive, or ignored. Other videos are previewed. Any other mode
     * toggles the row's selection and updates the parent's delete count.
     */
    override fun onItemClick(
        video: VideoListNode,
        clickItemPosition: Int,
        mode: CreativeMode,
    ) {
        if (mode == CreativeMode.NORMAL) {
            if (!hasNetwork()) {
                showToast(R.string.net_error)
                return
            }
            if (clickItemPosition < 0 ||
                clickItemPosition >= model.dataFetch.size
            ) {
                Creative.Log.d("错误视频列表索引：$clickItemPosition")
                return
            }
            if (video.isGenerating()) {
                showToast(R.string.project_video_generating)
                return
            }
            // Stored only after the guards pass. A rejected click keeps the previous position.
            this.clickItemPosition = clickItemPosition
            if (video.isGenerateFail()) {
                if (video.isIllegal()) {
                    showSensitiveDlg()
                } else {
                    when {
                        // Local-type failures, talking-photo failures and failures that
                        // isVideoFailureByAuth handles itself get no retry here.
                        video.isLocalVideoType() -> {}
                        video.isTalkingPhoto() -> {
                            //口语生成失败什么都不处理
                        }
                        isVideoFailureByAuth(
                            requireContext(),
                            video.id,
                            video.fail_type ?: 0,
                        ) -> {
                        }
                        else -> {
                            model.retry(
                                requireActivity() as BaseActivity,
                                video.id,
                                clickItemPosition,
                            )
                            CreativeTrack.retryButtonClick(video.fail_reason ?: "")
                        }
                    }
                }
                return
            }

            CreativeTrack.startMyVideoLoadingTime = System.currentTimeMillis()
            previewVideo(video, clickItemPosition)
        } else {
            video.isSelect = !video.isSelect
            (parentFragment as? MainCreativeFragment)?.updateDeleteCount()
            adapter?.notifyItemChanged(clickItemPosition)
        }
    }

    /**
     * The position is range-checked and nothing happens after state is saved, since showing a
     * dialog fragment then throws. Local videos open the config sheet at once. Remote ones load
     * fresh details first.
     */
    override fun onMoreClick(
        video: VideoListNode,
        clickMorePosition: Int,
    ) {
        if (clickMorePosition < 0 ||
            clickMorePosition >= model.dataFetch.size
        ) {
            Creative.Log.d("错误视频列表索引：$clickMorePosition")
            return
        }
        if (isStateSaved) return
        this.clickMorePosition = clickMorePosition
        if (video.isLocal == true) {
            VideoConfigFragment.newInstance(
                video.id,
                clickMorePosition,
                false,
                false,
                video,
                video.title.orEmpty(),
                this,
            ).show(childFragmentManager, "VideoConfigFragment")
        } else {
            showLoading(delay = 300L)
            lifecycleScope.launchSafely {
                // On Success the sheet opens with the fetched item. On Error only a toast shows.
                // The loading indicator is hidden after either outcome.
                when (val result = model.getVideoDetail(id = video.id, showLoading = true)) {
                    is ApiResult.Success -> {
                        result.data.let {
                            VideoConfigFragment.newInstance(
                                it.id,
                                clickMorePosition,
                                false,
                                false,
                                it,
                                it.title.orEmpty(),
                                this@VideoListFragment,
                            ).show(childFragmentManager, "VideoConfigFragment")
                        }
                    }

                    is ApiResult.Error -> {
                        val message = "获取项目信息失败：${result.exception.map()}"
                        showToast(R.string.project_detail_fail)
                        Creative.Log.d(message)
                    }
                }
            }.invokeOnCompletion {
                hideLoading()
            }
        }
    }

    /**
     * Refreshes and re-queries pending videos when a success state arrives while the flag is
     * false. Every other call sets the flag false.
     */
    override fun onNetworkStateChanged(
        netState: NetState,
    ) {
        super.onNetworkStateChanged(netState)

        if (netState.isSuccess && !isLastNetStateSuccess) {
            isLastNetStateSuccess = true
            refreshList()
            model.pending()
        } else {
            isLastNetStateSuccess = false
        }
    }

    /**
     * Looks the item up by position, not by the id argument. It records its id for publishing and
     * starts the save-and-publish flow.
     */
    override fun onPublish(
        id: Long,
        position: Int,
    ) {
        if (position < 0 ||
            position >= model.dataFetch.size
        ) {
            Creative.Log.d("错误视频列表索引：$position")
            return
        }
        val item = model.dataFetch[position]
        releaseVideoID = item.id.toString()
        saveVideoConfirm(item, SaveMode.SAVE_AND_PUBLISH)
    }

    /**
     * The result comes back in onRemoveStatus, which hides the loading indicator.
     */
    override fun onRemove(
        id: Long,
        position: Int,
    ) {
        showLoading(delay = 300L)
        model.remove(id, position)
    }

    /**
     * The result comes back in handleRenameResult, which hides the loading indicator.
     */
    override fun onRename(
        videoListNode: VideoListNode,
        position: Int,
        title: String,
    ) {
        showLoading(delay = 300L)
        model.renameVideo(videoListNode, position, title)
    }

    /**
     * Skipped outside NORMAL mode. A waiting exported id reloads the list and polls that id after
     * 2 seconds, and the stored id is reset to -1. Example: exported id 42 calls refreshList,
     * which sets isJustRefresh, so the later branch does not refresh again.
     */
    override fun onResume() {
        super.onResume()
        if (currentMode != CreativeMode.NORMAL) return

        if (ProjectConfig.exportedVideoID > 0) {
            refreshList()
            val id = ProjectConfig.exportedVideoID
            baseHandler.postDelayed({ videoResult(id) }, 2_000L)
            ProjectConfig.exportedVideoID = -1
            isFistVisibility = false
        }

        // The first visible resume always refreshes. Later resumes refresh only when no fetch is
        // in flight and the page is not returning from the preview.
        if (isFistVisibility) {
            refreshList()
            isFistVisibility = false
        } else if (!isJustRefresh && !isFromPreviewActivity) {
            refreshList()
        }
        isFromPreviewActivity = false
    }

    /**
     * The id argument is not used. The item comes from the position after a range check, then goes
     * through the save-only flow.
     */
    override fun onSave(
        id: Long,
        position: Int,
    ) {
        if (position < 0 ||
            position >= model.dataFetch.size
        ) {
            Creative.Log.d("错误视频列表索引：$position")
            return
        }
        val item = model.dataFetch[position]
        saveVideoConfirm(item, SaveMode.ONLY_SAVE)
    }

    /**
     * Returns the row's id as a string, or "" for an out-of-range position.
     */
    private fun getVideoId(position: Int): String {
        return if (position >= 0 &&
            position < model.dataFetch.size
        ) {
            model.dataFetch[position].id.toString()
        } else {
            ""
        }
    }

    /**
     * Returns the row at that position from the model's list, or null when the position is out of
     * range.
     */
    internal fun getVideoItem(clickItemPosition: Int): VideoListNode? {
        return if (clickItemPosition >= 0 &&
            clickItemPosition < model.dataFetch.size
        ) {
            model.dataFetch[clickItemPosition]
        } else {
            null
        }
    }

    /**
     * Returns the row's title, or "" when the title is null or the position is out of range.
     */
    private fun getVideoTitle(position: Int): String {
        return if (position >= 0 &&
            position < model.dataFetch.size
        ) {
            model.dataFetch[position].title ?: ""
        } else {
            ""
        }
    }

    /**
     * Collects the ids of selected rows as strings, in list order. The list is empty when the
     * adapter is null or no row is selected.
     */
    fun getDeleteVideoIds(): List<String> {
        val list = arrayListOf<String>()
        adapter?.let {
            it.currentList.onEach { item ->
                if (item.isSelect == true) {
                    list.add(item.id.toString())
                }
            }
        }
        return list
    }

    /**
     * Walks a reversed copy of the list, so removeItem never changes the list being iterated. With
     * fileExist, every local item is removed and the local guide video record is cleared. Items
     * whose id is in videoIDs are removed, and an empty result shows state 3.
     */
    fun removeItems(
        videoIDs: List<Long>?,
        fileExist: Boolean,
    ) {
        adapter?.run {
            currentList.reversed().forEach { v ->
                if (fileExist) {
                    if (v.isLocal == true) {
                        adapter?.removeItem(v)
                        MMKVManger.setLocalGuideVideo(accountService.userInfo.uid, null)
                    }
                }
                videoIDs?.forEach { id ->
                    if (v.id == id) {
                        adapter?.removeItem(v)
                    }
                }
            }
        }
        if (adapter?.currentList?.isEmpty() == true) {
            binding.stateView.switchState(3)
        }
    }

    /**
     * Clears selection flags only. The rows are not redrawn here.
     */
    fun resetSelect() {
        adapter?.currentList?.forEach {
            it.isSelect = false
        }
    }

    /**
     * The empty-state button is enabled only in NORMAL mode. Every row is redrawn so the adapter's
     * new mode shows.
     */
    fun updateSelectMode(mode: CreativeMode) {
        currentMode = mode
        binding.stateView.updateEmptyBtn(mode == CreativeMode.NORMAL)
        adapter?.setMode(mode)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sends a single poll request for the id. The reply arrives in onVideoResult.
     */
    private fun videoResult(id: Long) {
        model.result(id)
    }
}
