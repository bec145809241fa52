/*
 * Shows a swipeable pager of avatar previews that arrives through a static loader field, and turns
 * a tapped avatar into a new video project. initView takes the loader from ARouterForwardEx,
 * clears that field, fills the adapter with the loader's list and opens the pager at its position.
 * The adapter asks for more pages through loadResource. A tap first passes the login gate, then,
 * depending on bizType, returns the id over EventBus, builds a vertical video, or asks for an
 * orientation first. createAvatarVideo gathers the background, avatar and voice resources in
 * lifecycleScope, and forwardEdit builds the project, opens the editor and closes this screen;
 * failures end in a retry dialog or a toast.
 */
package com.belrofen.video.module.avatar.square.ui

import android.annotation.SuppressLint
import eventbus.EventBus
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import android.view.ViewGroup
import app.logging.AppLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoPreviewAdapter
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoPreviewItemActionListener
import com.belrofen.video.module.avatar.square.databinding.ActivityAvatarVideoPreviewBinding
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.loader.IOmpResourceLoader
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.services.videoProjectService
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.VideoDirectionSelector
import com.belrofen.video.module.edit.ex.getAvatarMatchVoiceID
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope
import java.util.concurrent.CancellationException

@Route(path = "/module_avatar_square/avatar_preview_activity")
class AvatarVideoPreviewActivity : BaseActivity() {
    /**
     * Set only in initView from the handed-over loader; every later use goes through safe calls,
     * so paging does nothing while it is null.
     */
    private var ompResourceLoader: IOmpResourceLoader? = null

    private val bindingProvider: ViewBindingProvider<ActivityAvatarVideoPreviewBinding> =
        ViewBindingProvider(ActivityAvatarVideoPreviewBinding::class.java)

    private val binding: ActivityAvatarVideoPreviewBinding
            by bindingProvider

    /**
     * Read from ARG_BIZ_TYPE in initView. The values 99 and 100 pick the special click paths
     * below, and any other value shows the orientation dialog.
     */
    var bizType: Int = 0

    /**
     * Built on first access, which happens in initView after bizType is read, so the tip text
     * follows the intent's value; reading it earlier would fix the text for bizType 0. The
     * trailing lambda is how the adapter requests the next page.
     */
    private val adapter: AvatarVideoPreviewAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val tipTxt = if (bizType == 99) {
            getStr(R.string.select_avatar)
        } else {
            getStr(R.string.project_creative_video)
        }
        AvatarVideoPreviewAdapter(
            this,
            tipTxt,
            object : AvatarVideoPreviewItemActionListener {
                @SuppressLint("CheckResult")
                override fun onItemClicked(id: Int) {
                    forWardLogin(this@AvatarVideoPreviewActivity) {
                        // Posts a finish signal and the chosen id on two EventBus keys, then
                        // closes; no project is created on this path.
                        if (bizType == 99) { // 选择数字人：回传 id 后关闭页面
                            EventBus.get().with("KEY_FINISH_ACTIVITY").postValue(true)
                            EventBus.get().with("KEY_AVATAR_ID").postValue(id)
                            finish()
                        }else if (bizType == 100) {
                            // Always vertical here, with no orientation dialog.
                            createVideoByOrientation(id, true)
                        } else {
                            showCreateDialog(id)
                        }

                    }
                }
            },
        ) { loadResource() }
    }

    /**
     * The start time is taken before the coroutine, so the tracked duration covers all resource
     * fetching until the editor opens or the attempt fails.
     */
    @SuppressLint("CheckResult")
    fun createAvatarVideo(isVer: Boolean, avatarId: Int) {
        val start = System.currentTimeMillis()
        lifecycleScope.launchSafely {
            // The background id comes from stored values: a transparent one under the designer
            // language setting, otherwise a white one, each in a vertical or horizontal variant;
            // for example, isVer true and not designer reads getWhiteVerBkID.
            val bkId = if (LanguageInstance.isDesigner()) {
                if (isVer) MMKVManger.getTransparentVerBkID() else MMKVManger.getTransparentHorBkID()
            } else {
                if (isVer) MMKVManger.getWhiteVerBkID() else MMKVManger.getWhiteHorBkID()
            }

            // A negative id means there is no usable background. Throwing a CustomHttpException
            // sends it to the completion handler's retry branch, after the toast.
            if (bkId < 0) {
                showToast(R.string.home_avatar_get_bg_fail)
                throw CustomHttpException(-1, "获取背景资源失败")
            }

            showLoading()
            val avatar = getOmpResource(avatarId, ResourceType.AVATAR)
            val voiceId = avatar.getAvatarMatchVoiceID()

            // Same failure path as the background check, but loading is already shown at this
            // point, so the handler's hideLoading clears it.
            if (voiceId < 0) {
                showToast(R.string.home_avatar_get_voice_fail)
                throw CustomHttpException(-1, "获取数字人默认配音资源失败")
            }
            // 资源均已在本地时直接进入编辑
            if (OmpResource.isPackValid(avatarId) && OmpResource.isPackValid(bkId) && OmpResource.get(voiceId) != null) {
                forwardEdit(isVer, avatarId, bkId, voiceId, start)
                return@launchSafely
            }
            // 先拉取数字人与背景资源包，配音缺失时再批量获取
            AppLogger.log("fetchPack", "start")
            // The avatar pack and the background pack are fetched one after the other, and the log
            // markers show how far the fetch got.
            getOmpResourcePath(avatarId, ResourceType.AVATAR.value)
            AppLogger.log("fetchPack", "start1")
            getOmpResourcePath(bkId, ResourceType.BACKGROUND.value)
            AppLogger.log("fetchPack", "start2")
            // The voice is checked again after the pack fetches and is only requested separately
            // if it is still absent.
            if (OmpResource.get(voiceId) != null) {
                forwardEdit(isVer, avatarId, bkId, voiceId, start)
                return@launchSafely
            }
            // The batch call takes the id as a string, and every returned element is stored
            // through putFromPackInfo before forwardEdit uses the voice.
            Omp.api.suspendBatchElement(voiceId.toString()).let {
                it.forEach { result ->
                    OmpResource.putFromPackInfo(result)
                }
            }
            forwardEdit(isVer, avatarId, bkId, voiceId, start)
        }.invokeOnCompletion { throwable ->
            throwable?.let { t ->
                val failure = if (t is CancellationException) null else t
                failure?.let { currentThrowable ->
                    hideLoading()
                    // Records the failed attempt with the exception's code, or -1 for any other
                    // exception type, plus the time elapsed since start.
                    val determineFailure = {
                        val failCode = (currentThrowable as? CustomHttpException)?.code ?: -1
                        val duration = System.currentTimeMillis() - start
                        TrackCommon.createDigitalHumanProject(duration, false, source, failCode.toString(), currentThrowable.message ?: "")
                        currentThrowable
                    }

                    val curThrowable = determineFailure()
                    // Only CustomHttpException, which covers the resource checks and forwardEdit's
                    // invalid project, offers a retry; any other error just shows a toast.
                    if (curThrowable is CustomHttpException) {
                        showRetryDialog(isVer, avatarId)
                    } else {
                        showToast(R.string.project_video_load_failure)
                    }

                }
            }
        }
    }


    /**
     * Falls back to digital avatar when the intent has no ARG_SOURCE; every tracking call here
     * uses it.
     */
    private val source: String
        get() {
            return intent.getStringExtra("ARG_SOURCE")?.let { it } ?: "digital avatar"
        }

    /**
     * Starts the creation first and then sends two tracking events; the tracking does not wait for
     * the creation to finish.
     */
    fun createVideoByOrientation(avatarId: Int, isVer: Boolean) {
        createAvatarVideo(isVer, avatarId)

        try {
            // 埋点一
            val key = intent.getStringExtra("ARG_KEY") ?: ""
            // Runs in a new MainScope to load the avatar's title for the event, and reports 9:16
            // for vertical and 16:9 otherwise.
            MainScope().launchSafely {
                val info = getOmpResource(avatarId, ResourceType.AVATAR.value)
                TrackCommon.createDigitalHumanVideo(key, avatarId.toString(), info.title, if (isVer) "9:16" else "16:9")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 埋点二
        val circle = intent.getIntExtra("ARG_ORIGIN_ID", 0)
        // ARG_ORIGIN_ID defaults to 0 when it is absent.
        AvatarVideoTrack.useTrack(circle, avatarId, isVer, source)
    }


    @SuppressLint("CheckResult")
    private fun forwardEdit(
        isVer: Boolean,
        avatarId: Int,
        bkId: Int,
        voiceId: Int,
        start: Long,
    ) {
        // The editor type defaults to the string 4 when ARG_TYPE is missing.
        val type = intent.getStringExtra("ARG_TYPE") ?: "4"

        val config =
            videoProjectService().value.getVoiceVideoProject(isVer, avatarId, bkId, voiceId, "")
        // Called inside the creating coroutine, so an invalid project throws a CustomHttpException
        // that the caller's handler answers with a retry dialog; the success event carries no code
        // or message.
        if (config.isInValid()) {
            throw CustomHttpException(-1, "生成数字人视频工程失败")
        }
        val duration = System.currentTimeMillis() - start
        TrackCommon.createDigitalHumanProject(duration, true, source, null, null)
        hideLoading()
        forwardEditActivity(config, -1L, type, createVideoSource = "digital avatar")
        // Closing here means a successful creation never comes back to the pager.
        finish()
    }

    private fun loadResource() {
        // Stops paging once the loader reports its last page. New items are appended, and a failed
        // load only shows a toast.
        if (ompResourceLoader?.isLastPage == true) return
        ompResourceLoader?.loadResource(false, { _, itemList ->
            adapter.addItems(itemList)
        }, { _, _ ->
            showToast(R.string.home_avatar_get_list_fail)
        })
    }

    /**
     * Runs at construction, before any lifecycle callback, so the provider is registered before
     * initView reads binding.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private fun showCreateDialog(id: Int) {
        val orientationDialog = VideoDirectionSelector.newInstance(true)
        // The selector reports the chosen orientation as isVer.
        orientationDialog.creatCallBack = { isVer ->
            createVideoByOrientation(id, isVer)
        }
        orientationDialog.show(supportFragmentManager, "HomeTemplateDialog")
    }

    private fun showRetryDialog(isVer: Boolean, avatarId: Int) {
        val title = getString(R.string.load_resource_fail)
        val okTxt = getString(R.string.retry)
        val cancelTxt = getString(R.string.cancel)
        val dialog = CommonDialog.create(this, title, okTxt, cancelTxt)
        dialog.setOnYesClickListener {
            dialog.dismiss()
            // A retry starts a new attempt with a new start time, so tracking measures each
            // attempt on its own.
            createAvatarVideo(isVer, avatarId)
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun initView() {
        toImmersive()
        bizType = intent.getIntExtra("ARG_BIZ_TYPE", 0)

        // The loader is passed through a static field and cleared right away, so each handover is
        // taken only once.
        ompResourceLoader = ARouterForwardEx.tempAvatarOmpResourceLoader

        ARouterForwardEx.tempAvatarOmpResourceLoader = null

        // Without a loader there is nothing to show, so the screen closes.
        if (ompResourceLoader == null) {
            finish()
        }
        toImmersive(true)
        binding.imgClose.setOnClickListener { finish() }
        binding.imgClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Moves the close button below the status bar, because the immersive layout draws
            // underneath it.
            topMargin += DeviceUtils.getStatusBarHeight(this@AvatarVideoPreviewActivity)
        }
        binding.viewPager.adapter = adapter

        // Opens on the loader's current list and position; for example, position 3 shows the
        // fourth avatar with no scroll animation. With no loader, the list is empty and the
        // position is 0.
        val datas = ompResourceLoader?.dataList ?: arrayListOf()
        adapter.submitList(datas)
        val position = ompResourceLoader?.position ?: 0
        binding.viewPager.setCurrentItem(position, false)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the pager no longer holds it once the screen is gone.
        binding.viewPager.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Preview playback stops whenever the screen pauses, and onResume does not restart it.
        adapter.pausePlay()
    }

    override fun onResume() {
        super.onResume()
    }


}
