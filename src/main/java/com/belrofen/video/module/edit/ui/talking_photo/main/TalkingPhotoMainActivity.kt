/*
 * Runs a talking-photo entry screen with three parts: a looping sample video in a collapsing
 * header, a two-column paged grid of recommended resources, and a photo upload flow. The grid is
 * fed by an OMP resource loader, and the preview screen receives that same loader. Returning from
 * preview therefore re-submits the loader's whole list and scrolls to the loader's stored
 * position. Picking a photo passes through login and, the first time, a tips dialog. The photo is
 * then size-checked and sent to face detection, whose result is polled for up to 15 seconds,
 * before the photo is uploaded and the simple editor opens on a cloud project. Account data sets a
 * badge text and decides between a coupon dialog and a countdown timer.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import com.belrofen.video.module.edit.ui.talking_photo.preview.TalkingPhotoPreviewActivity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.TalkingPhotoActivityResult
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.entity.TalkingPhotoVideoEntity
import com.belrofen.video.module.common.entity.getI18nConfig
import com.belrofen.video.module.common.extensions.getStatusBarHeight
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.feedback.FeedBackActivity
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.loader.IOmpResourceLoader
import com.belrofen.video.module.common.loader.OmpResourceLoader
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.belrofen.video.module.common.services.pictureSelectService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.api.EditApi
import com.belrofen.video.module.edit.databinding.ActivityTalkingPhotoMainBinding
import com.belrofen.video.module.edit.models.FaceDetectionReq
import com.belrofen.video.module.edit.models.FaceDetectionResult
import com.belrofen.video.module.edit.ui.simple.TalkingPhotoProject
import com.belrofen.video.module.pay.dialog.CouponDialog
import com.belrofen.video.module.res.R
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.invokeOnException
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger

@Route(path = "/module_edit/talking_photo")
class TalkingPhotoMainActivity : BaseActivity() {

    /**
     * Registered with the base class in the init block; the binding getter reads
     * bindingProvider.value on every access, so binding must not be touched before the base class
     * has inflated it.
     */
    private val bindingProvider = ViewBindingProvider(ActivityTalkingPhotoMainBinding::class.java)
    private val binding
        get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Retrofit service used for creating face-detection tasks and polling their results.
     */
    private val editApi = RetrofitClient.create(EditApi::class.java)

    /**
     * Held so the loading dialog's cancel action can cancel the upload; the completion handler
     * resets it to null.
     */
    private var uploadJob: Job? = null
    private val talkingPhotoMainAdapter = TalkingPhotoMainAdapter()
    private val account by accountService()

    /**
     * Starts at -1 so the first offset callback, usually 0, differs from it and is processed.
     */
    private var appBarLayoutOffset = -1
    private var isRefresh = true
    /**
     * Passed to the timer's setShowPop; its callback sets it back to false so the pop is not shown
     * again.
     */
    private var isNeedShowPop = false

    /**
     * The loader keeps the accumulated data list, the last-page flag and a position, which the
     * preview activity also reads and changes.
     */
    private val ompResourceLoader: IOmpResourceLoader =
        OmpResourceLoader(slug = CategoryTreeModel.SLUG_RECOMMEND_TALKING_PHOTO)

    /**
     * Set by the app bar offset listener: true once the header has collapsed to toolbar height.
     */
    private var isStatusBarDark = false
    /**
     * Handles the preview activity's result. Preview may have paged further through the shared
     * loader, so the full list is re-submitted rather than appended.
     */
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val dataList = ompResourceLoader.getDataList()
                // Mirrors loadSuccess: on the last page, load more is disabled and
                // ResourceNode(256) goes at the end of the list.
                if (ompResourceLoader.isLastPage()) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    val result = mutableListOf<ResourceNode>()
                    result.addAll(dataList)
                    result.add(ResourceNode(256))
                    talkingPhotoMainAdapter.submitList(result)
                } else {
                    talkingPhotoMainAdapter.submitList(dataList)
                }
                // moveToPosition does nothing for a negative position.
                moveToPosition(ompResourceLoader.getPosition())
            }
        }

    /**
     * Created on first use by loadSuccess, which filters each loaded page through it.
     */
    private val historyResourceHelper: HistoryResourceHelper by lazy { HistoryResourceHelper() }

    /**
     * Hides the timer and its spacer when DEFAULT_FLAG is off or isHmsPay is set. Otherwise it
     * queries the account activity and shows the coupon dialog for sign 600042 with isValid false;
     * any other result goes straight to initActivityIcon.
     */
    private fun checkAndShowCouponDialog() {
        if (!FlagConstants.DEFAULT_FLAG || FlagConstants.isHmsPay) {
            binding.timerView.visibility = View.GONE
            binding.spaceTimerView.visibility = View.GONE
            return
        }
        lifecycleScope.launchSafely {
            // A null result ends quietly, and the empty invokeOnException block swallows any error
            // from the query.
            val result = account.checkActivityForResult(1, true) ?: return@launchSafely
            if (result.isValid == false && result.sign == 600042) {
                val activityResult = result.activityData ?: return@launchSafely

                CouponDialog().apply {
                    setActivityConfig(result.activityConfig!!)
                    val endTime =
                        activityResult.activity?.run { active_start_tm + expire_ts } ?: 0L
                    setExpiredTime(endTime)
                }.apply {
                    // After the dialog closes, the icon is set up with immediately = true.
                    onDismissListener = { initActivityIcon(result, true) }
                }.show(supportFragmentManager, "CouponDialog")
            } else {
                initActivityIcon(result)
            }
        }.invokeOnException { }
    }

    /**
     * Shows the timer only when result.isValid is true. A countdown starts only when
     * remain_expire_tm > 0 and the account has no "talking-photo-times" feature code. runCatching
     * swallows any exception thrown here.
     */
    fun initActivityIcon(result: TalkingPhotoActivityResult, immediately: Boolean = false) {
        runCatching {
            if (result.isValid == true) {
                binding.timerView.visibility = View.VISIBLE
                binding.spaceTimerView.visibility = View.VISIBLE
                val config = result.activityConfig
                val expiredTime = result.activityData?.activity
                if (expiredTime != null && expiredTime.remain_expire_tm > 0) {
                    lifecycleScope.launchSafely {
                        // This is the highest-priority entry with that feature code; only whether
                        // one exists matters.
                        val result = account.queryFeatureCode(0)
                            ?.sortedByDescending { it.priority }
                            ?.firstOrNull { it.feature_code == "talking-photo-times" }
                        if (result != null) {
                            binding.timerView?.cancel()
                        } else {
                            // remain_expire_tm is multiplied by 1000, so 90 becomes 90000. When
                            // the countdown ends, the timer's pop is hidden.
                            binding.timerView?.start(expiredTime.remain_expire_tm * 1000L) {
                                binding.timerView.hidePop()
                            }
                            binding.timerView?.setShowPop(
                                isNeedShowPop,
                                immediately
                            ) {
                                //弹框后需要设置不弹
                                isNeedShowPop = false
                            }
                        }

                        /* 更新占位view宽度 */
                        binding.timerView.postDelayed({
                            // Runs 500 ms after posting and copies timerView's width at that
                            // moment onto spaceTimerView.
                            binding.spaceTimerView.run {
                                val layoutParams = layoutParams
                                layoutParams.width = binding.timerView.width
                                this.layoutParams = layoutParams
                            }
                        }, 500)
                    }.invokeOnException { }
                } else {
                    // The same width copy as above, for the case with no remaining time.
                    binding.timerView.postDelayed({
                        binding.spaceTimerView.run {
                            val layoutParams = layoutParams
                            layoutParams.width = binding.timerView.width
                            this.layoutParams = layoutParams
                        }
                    }, 500)
                }
            } else {
                binding.timerView.visibility = View.GONE
                binding.spaceTimerView.visibility = View.GONE
            }
        }
    }

    /**
     * Starts the first refresh load, then observes plan info. Every non-null emission resets the
     * badge and re-runs the coupon check, so the dialog can appear again on later emissions.
     */
    override fun initObserve() {
        getData()
        account.bbaoPlanInfo.observe(this@TalkingPhotoMainActivity) { data ->
            data?.let {
                // Badge priority: remaining export times first; then free trial for a non-VIP with
                // duration > 0; otherwise the upgrade text.
                if (it.tp_export_times > 0) {
                    binding.tvTalkingPhotoBadge.text =
                        getString(R.string.extra_export_time_left, it.tp_export_times.toString())
                } else if (!it.isVip() && it.duration > 0) {
                    binding.tvTalkingPhotoBadge.text = getString(R.string.free_trial)
                } else {
                    binding.tvTalkingPhotoBadge.text = getString(R.string.talking_photo_export_upgrade)
                }
                checkAndShowCouponDialog()
            }
        }
    }

    /**
     * A refresh re-enables load more, which an earlier last page may have switched off. The loader
     * reports back through loadSuccess or loadFailure, passing the refresh flag.
     */
    private fun getData(isRefresh: Boolean = true) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            binding.refreshLayout.setEnableLoadMore(true)
        }
        ompResourceLoader.loadResource(isRefresh, ::loadSuccess, ::loadFailure)
    }

    /**
     * Called from onStop when finishing and again from onDestroy, so the player may be stopped and
     * released twice.
     */
    private fun release() {
        binding.player.stop()
        binding.player.release()
    }

    /* 登录后选择照片 */
    internal fun beforeSelectPhoto() {
        // Sends the user through the login gate with "12", and only then opens the picker.
        forWardLogin(this, "12") {
            selectPhoto()
        }
    }

    override fun initView() {
        binding.viewTop.offsetStatusBarMargin()

        binding.tvUploadPicCollapse.corners()

        binding.viewCollapseMarginTop.run {
            val layoutParams = layoutParams
            layoutParams.height = getStatusBarHeight()
            this.layoutParams = layoutParams
        }

        // The ARG_OPEN_ALBUM extra opens the picker 500 ms after the views are set up.
        intent?.run {
            if (getBooleanExtra("ARG_OPEN_ALBUM", false)) {
                baseHandler.postDelayed({
                    beforeSelectPhoto()
                }, 500)
            }
        }

        initPlayer()

        initClick()
        initRv()
        initUIState()
        initAppBar()
    }

    private fun initAppBar() {
        // The collapsed height is the status bar height plus 44dp; the collapsed bar layout gets
        // the same height.
        val toolbarHeight = getStatusBarHeight() + 44.getDp()

        binding.toolbarLayout.minimumHeight = toolbarHeight

        binding.clCollapseLayout.run {
            val layoutParams = layoutParams
            layoutParams.height = toolbarHeight
            this.layoutParams = layoutParams
        }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (isFinishing) {
                return@OnOffsetChangedListener
            }

            // Skips repeated callbacks with an unchanged offset.
            if (appBarLayoutOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }

            appBarLayoutOffset = verticalOffset

            AppLogger.info("TalkingPhotoMainActivity", "verticalOffset = $verticalOffset")

            // Height still showing is the toolbar height minus |offset| minus 20dp. For example,
            // 800 - 300 - 60 = 440. At or below toolbarHeight the collapsed bar is fully opaque.
            // Otherwise alpha is 1 - 440 / player height, which is about 0.27 for a 600 px player.
            val totalScrollRange = binding.toolbarLayout.run {
                height - abs(verticalOffset) - 20.getDp()
            }
            if (totalScrollRange <= toolbarHeight) {
                binding.clCollapseLayout.alpha = 1f
                isStatusBarDark = true
            } else {
                binding.clCollapseLayout.alpha =
                    1f - totalScrollRange * 1f / (binding.player.height)
                isStatusBarDark = false
            }

            updateImmersive()
        })
    }

    /**
     * Re-applied on each offset change and in onResume.
     */
    private fun updateImmersive() {
        toImmersive()
    }

    private fun initClick() {
        // The expanded and collapsed toolbars have matching back, help and feedback buttons that
        // do the same things.
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivBackCollapse.setOnClickListener {
            finish()
        }

        binding.ivHelper.setOnClickListener {
            showHelperDialog()
        }

        binding.ivHelperCollapse.setOnClickListener {
            showHelperDialog()
        }

        binding.ivFeedback.setOnClickListener {
            FeedBackActivity.startActivity(this, "2")
        }

        binding.ivFeedbackCollapse.setOnClickListener {
            FeedBackActivity.startActivity(this, "2")
        }

        binding.viewUploadPic.setOnClickListener {
            // isFastClick drops rapid repeat taps before they start a second upload flow.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            uploadPic(it)
        }

        binding.tvUploadPicCollapse.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            uploadPic(it)
        }
    }

    private fun uploadPic(view: View) {
        // The tips dialog is shown unless MMKV reports it was already shown; both routes end in
        // beforeSelectPhoto.
        if (MMKVManger.talkingPhotoTipsIsShowed()) {
            beforeSelectPhoto()
        } else {
            TalkingPhotoTipsDialog(this) {
                beforeSelectPhoto()
            }.show()
        }

        // Tracks the click on every tap: "0" for the expanded upload view, "1" for the collapsed
        // button.
        TrackCommon.talkingPhotoUploadClick(if (view == binding.viewUploadPic) "0" else "1")
    }

    private fun showHelperDialog() {
        TalkingPhotoHelperDialog(this).show()
    }

    private fun initRv() {
        binding.rv.space(8.getDp())
        binding.rv.layoutManager =
            CatchGridLayoutManager(this, 2).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 0 takes one of the two columns; any other type spans the full
                        // row.
                        return if (talkingPhotoMainAdapter.getItemViewType(position) == 0) 1 else 2
                    }
                }
            }
        binding.rv.adapter = talkingPhotoMainAdapter
        // The index is looked up in the loader's list, not the adapter's. indexOf gives -1 for an
        // item missing from it.
        talkingPhotoMainAdapter.doOnItemClick { _, item ->
            launch.launch(
                TalkingPhotoPreviewActivity.generateIntent(
                    this@TalkingPhotoMainActivity, ompResourceLoader,
                    ompResourceLoader.getDataList().indexOf(item), "talking photo"
                )
            )
        }
        // Pull-to-refresh reloads from the start; load more requests the next page.
        binding.refreshLayout.run {
            setOnRefreshListener {
                getData()
            }
            setOnLoadMoreListener {
                getData(false)
            }
        }
    }

    private fun initPlayer() {
        // A cached config starts playback at once. The remote config is then fetched and saved,
        // but applied only when nothing was cached, so a changed config shows on a later launch.
        lifecycleScope.launchSafely {
            var init = false
            MMKVManger.getTalkingPhotoVideoConfig()?.let { config ->
                init = true
                setPlayerVideo(config)
            }
            /* 从网络中获取最新配置 */
            val json = account.getConfigValue("talking_photo_main_config")
            // An empty or null config string yields no entity, and nothing is saved.
            val entity = if (TextUtils.isEmpty(json)) {
                null
            } else {
                Gson().fromJson(json, TalkingPhotoVideoEntity::class.java)
            }
            entity?.let { config ->
                MMKVManger.saveTalkingPhotoVideoConfig(config)
                if (!init) {
                    setPlayerVideo(config)
                }
            }
        }
    }

    private fun setPlayerVideo(config: TalkingPhotoVideoEntity) {
        // Uses the localized entry of the config. The thumbnail stays visible until onPrepared
        // hides it, and a player error shows it again.
        getI18nConfig(config)?.run {
            video_url?.let {
                binding.player.scaleType = 4
                binding.player.setPlayListener(object : SimpleListener() {
                    override fun onPrepared() {
                        super.onPrepared()
                        binding.ivPlayerThumb.visibility = View.INVISIBLE
                    }

                    override fun onPlayerError(error: PlayerException) {
                        super.onPlayerError(error)
                        binding.ivPlayerThumb.visibility = View.VISIBLE
                    }
                })
                binding.player.setRepeatMode()
                binding.player.setUrl(it)
                binding.player.prepare()
            }
            thumb_url?.let {
                Glide.with(this@TalkingPhotoMainActivity).load(it).dontAnimate()
                    .into(binding.ivPlayerThumb)
            }
        }
    }

    private fun initUIState() {
        // The state view starts in state 0; retry switches back to state 0 and refreshes from the
        // start.
        binding.uiStateView.attachView(binding.refreshLayout)
        binding.uiStateView.onRetryClickListener = {
            binding.uiStateView.switchState(0)
            getData()
        }
        binding.scrollView.visibility = View.VISIBLE
        binding.uiStateView.switchState(0)
    }

    private fun selectPhoto() {
        // Allows a single selection. If pictureSelectService() returns null, nothing happens.
        pictureSelectService()?.pictureSelect(this,
            maxSelectNum = 1,
            resultCallback = object : OnPickCallbackListener {
                override fun onResult(
                    path: String,
                    medias: ArrayList<LocalMedia>?,
                    isAlbumOriginalEdited: Boolean
                ) {
                    onSelectMedia(path)
                }
            })
    }

    private fun onSelectMedia(path: String) {
        // An empty path is ignored.
        if (path.isEmpty()) return
        val startTime = System.currentTimeMillis()
        uploadJob = lifecycleScope.launchSafely {
            ///图片不能小于200*200，检测
            val options: BitmapFactory.Options? = withContext(Dispatchers.IO) {
                // A bounds-only decode reads the size without loading pixels. Width or height
                // below 200 throws "no support", which the completion handler matches by message.
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, this)
                }
            }
            if (options == null || options.outWidth < 200 || options.outHeight < 200) {
                throw RuntimeException("no support")
            }
            // The loading dialog can be cancelled; cancelling cancels uploadJob, and the
            // completion handler then returns on the CancellationException without a toast.
            showLoading(
                getStr(R.string.uploading),
                cancelable = true,
                onCancel = {
                    uploadJob?.cancel()
                }
            )


            // Ref holders carry values out of the IO block. Both path holders get the picked path,
            // and faceSize comes from a second bounds decode.
            val uploadPicPath = Ref.ObjectRef<String>()
            val faceSize = Ref.ObjectRef<Size>()
            val newFaceLocalPath = Ref.ObjectRef<String>()
            withContext(Dispatchers.IO) {
                uploadPicPath.element = path
                val imageOptions = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, this)
                }
                faceSize.element = Size(imageOptions.outWidth, imageOptions.outHeight)
                newFaceLocalPath.element = path
            }


            // Cancellation is rethrown untouched. Any other error is logged and tracked with path
            // length and image size, then rethrown to the completion handler.
            var taskId: String? = try {
                editApi.faceDetectionTask(FaceDetectionReq(newFaceLocalPath.element))?.taskId
            } catch (e: Exception) {
                if (e is CancellationException) throw e

                val msg = Log.getStackTraceString(e)
                AppLogger.d("TalkingPhotoMainActivity", "人脸检测接口异常：$msg")

                TrackCommon.talkingPhotoUploadFailure(
                    newFaceLocalPath.element.length, faceSize.element.width,
                    faceSize.element.height, e.message ?: "", msg
                )
                throw e
            }

            // A null task id becomes "", and polling goes ahead with it.
            taskId = taskId ?: ""

            val startDate = System.currentTimeMillis()
            val delayTime = 15 * 1000L
            // The first query runs at once, then once per second while still detecting and under
            // 15 s. A null response keeps the previous result. A task still detecting after 15 s
            // is marked failed.
            var result = editApi.faceDetectionResult(taskId) ?: FaceDetectionResult(null, null, null)
            while (result.isDetecting() && System.currentTimeMillis() - startDate < delayTime) {
                delay(1000)
                result = editApi.faceDetectionResult(taskId) ?: result
            }
            if (result.isDetecting()) {
                AppLogger.d("TalkingPhotoMainActivity", "轮询的时间大于规定的最大值")
                result.setFailure()
            }
            // A failure is tracked as 1 and shown in a dialog, and the coroutine returns normally
            // without uploading, so the completion handler gets no throwable and shows no toast.
            if (result.isFailure()) {
                TrackCommon.faceDetect(1)
                showFaceDetectionFailureDialog(result)
                return@launchSafely
            } else {
                TrackCommon.faceDetect(0)
            }

            uploadPhoto(path, uploadPicPath.element)
        }
        // Runs on every ending. It hides loading and clears the job. Size rejections and
        // cancellations return early. Every other ending is tracked with the file suffix (default
        // jpg), the file size and the time since selection. A CloudException for insufficient
        // space opens a dialog; any other error shows upload_fail when online and net_error
        // otherwise.
        uploadJob?.invokeOnCompletion { throwable ->
            hideLoading()
            uploadJob = null

            if (throwable is RuntimeException && throwable.message.equals("no support")) {
                R.string.ps_select_no_support.showToast()
                return@invokeOnCompletion
            }

            if (throwable is CancellationException) {
                return@invokeOnCompletion
            }

            val suffix = BitmapUtils.getSuffix(path) ?: "jpg"
            val size = File(path).length()

            val uploadTime = System.currentTimeMillis() - startTime
            TrackCommon.talkingPhotoUpload(
                suffix, size, uploadTime, throwable == null,
                throwable?.message ?: ""
            )

            throwable ?: return@invokeOnCompletion

            if (throwable is CloudException) {
                /* 空间不足 */
                if (CloudException.isSpaceNotEnouch(throwable)) {
                    showSpaceNotEnough()
                    return@invokeOnCompletion
                }
            }

            (if (hasNetwork()) R.string.upload_fail else R.string.net_error).showToast()
        }
    }

    /**
     * Yes hands the dialog and this activity to spaceNotEnoughUpgradeAction; no only dismisses.
     */
    private fun showSpaceNotEnough() {
        val title = getString(R.string.upload_fail)
        val sureBtn = getString(R.string.project_space_add_short)
        val cancel = getString(R.string.common_i_know)
        val failMessage = getString(R.string.talking_photo_upload_space_no_enough)
        CommonDialog.create(this, title, sureBtn, cancel, failMessage).let { dialog ->
            dialog.setOnYesClickListener(View.OnClickListener {
                spaceNotEnoughUpgradeAction(dialog, this)
            })
            dialog.setOnNoClickListener(View.OnClickListener {
                dialog.dismiss()
            })
            dialog.show()
        }
    }

    private suspend fun uploadPhoto(
        path: String,
        uploadPicPath: String
    ) {
        // The name is "talking_photo_" + nanoTime plus the text after the last dot, so "/a/b.png"
        // gives "talking_photo_<n>.png". When index is not above 0, ".jpg" is used.
        val index = path.lastIndexOf(".")
        val originName =
            if (index > 0) {
                "talking_photo_" + System.nanoTime() + "." + path.substring(index + 1)
            } else {
                "talking_photo_" + System.nanoTime() + ".jpg"
            }
        val id =
            withContext(Dispatchers.IO) {
                // A null id from the upload becomes "" through orEmpty before it reaches the
                // project.
                uploadResourceIdCall(uploadPicPath, originName).orEmpty()
            }
        gotoEditPhoto(id, uploadPicPath, originName)
    }

    private suspend fun gotoEditPhoto(id: String, uri: String, originName: String) {
        // The project uses the local path as its uri and is forwarded with "0".
        val project = TalkingPhotoProject.createCloudTalkingPhoto(id, uri, originName)
        ARouterForwardEx.forwardSimpleEdit(
            uri,
            project,
            "0"
        )
    }

    private fun showFaceDetectionFailureDialog(result: FaceDetectionResult) {
        val title = getString(R.string.upload_fail)
        val sureBtn = getString(R.string.re_upload)
        val cancel = getString(R.string.cancel)
        // The message comes from the result's error resource; re-upload goes back through the
        // login gate.
        val failMessage = getString(result.getErrorResId())
        CommonDialog.create(this, title, sureBtn, cancel, failMessage).let { dialog ->
            dialog.setOnYesClickListener(View.OnClickListener {
                dialog.dismiss()
                beforeSelectPhoto()
            })
            dialog.setOnNoClickListener(View.OnClickListener {
                dialog.dismiss()
            })
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the looping player that onPause paused.
        updateImmersive()
        binding.player.play()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            // Here the picker opens at once, without initView's 500 ms delay.
            if (getBooleanExtra("ARG_OPEN_ALBUM", false)) {
                beforeSelectPhoto()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            release()
        }
    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy, and the player is released afterwards.
        binding.timerView?.cancel()
        super.onDestroy()
        release()
    }

    private fun moveToPosition(position: Int) {
        // Ignores negative positions and any position already fully visible. Otherwise it
        // collapses the app bar and scrolls by the target child's top.
        if (position < 0) {
            return
        }
        val manager = binding.rv.layoutManager as GridLayoutManager
        //获取第一个可见view的位置
        val firstItem = manager.findFirstCompletelyVisibleItemPosition()
        //获取最后一个可见view的位置
        val lastItem = manager.findLastCompletelyVisibleItemPosition()
        if (position in firstItem..lastItem) {
            return
        }
        binding.appBarLayout.setExpanded(false)
        try {
            // The child index is position - firstItem; for example, 9 - 4 = 5. A child that is not
            // attached gives null, and the exception falls back to scrollToPosition.
            val top = binding.rv.getChildAt(position - firstItem).top
            // 滑动到position的位置
            binding.rv.scrollBy(0, top)
            binding.appBarLayout.totalScrollRange
        } catch (e: Exception) {
            e.printStackTrace()
            binding.rv.scrollToPosition(position)
        }
    }

    /**
     * 上位请求成功的回调
     */
    private fun loadSuccess(isRefresh: Boolean, data: List<ResourceNode>) {
        // Both indicators are finished, because either a refresh or a load more may be running.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        /* 移除历史中的项 */
        val list = historyResourceHelper.filterHistoryList(isRefresh, data).toMutableList()

        // On the last page, ResourceNode(256) ends this page's items and load more is switched off
        // until the next refresh.
        if (ompResourceLoader.isLastPage()) {
            list.add(ResourceNode(256))
            binding.refreshLayout.setEnableLoadMore(false)
        }
        if (isRefresh) {
            talkingPhotoMainAdapter.submitList(list)
        } else {
            talkingPhotoMainAdapter.addItems(list)
        }

        // An empty adapter shows the scroll view with state 1; otherwise the scroll view is hidden
        // and state 2 is used.
        if (talkingPhotoMainAdapter.currentList.isEmpty()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.uiStateView.switchState(1)
        } else {
            binding.scrollView.visibility = View.GONE
            binding.uiStateView.switchState(2)
        }
    }


    /**
     * 上位请求失败的回调
     */
    fun loadFailure(boolean: Boolean, throwable: Throwable) {
        // The state depends only on whether the adapter has items, so a failed page keeps the
        // content already shown; the throwable is not displayed.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        if (talkingPhotoMainAdapter.currentList.isEmpty()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.uiStateView.switchState(1)
        } else {
            binding.scrollView.visibility = View.GONE
            binding.uiStateView.switchState(2)
        }
    }

}
