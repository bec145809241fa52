/*
 * Collects the materials for a custom avatar and submits them: a training video that is recorded
 * or picked from the album and then trimmed on a crop screen, an authorization video, and optional
 * audio that is recorded or extracted. Each activity result writes a path or value into the
 * CustomizeAvatarViewModel's live data, and initObserve mirrors those values into the item views
 * in the binding. Submitting requires the agreement tick, a non-empty name, photoNumber and both
 * video paths. It then starts the upload tasks and finishes with RESULT_OK. Subclasses supply
 * customizeType, which is forwarded to the camera and crop screens. Audio actions first pass
 * checkAudioAuth, which needs a network and a positive voice-clone count.
 */
package com.belrofen.video.module.online.customize_avatar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.camera.CameraActivity
import com.belrofen.video.module.common.camera.CameraArgs
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.player.VideoActivity
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.customize_avatar.databinding.ActivityCustomizeAvatarV2Binding
import com.belrofen.video.module.online.customize_avatar.entity.CustomizeAvatarCropSureInfo
import com.belrofen.video.module.online.customize_avatar.utils.RecordPermissionHelper
import com.belrofen.video.module.online.customize_avatar.viewmodel.CustomizeAvatarViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Subclasses only decide customizeType; all screen logic and state live here and in the shared
 * view model.
 */
abstract class BaseCustomizeAvatarActivity : BaseActivity() {

    /**
     * The also block runs while the activity object is constructed, so the provider is registered
     * with setViewProvider before any lifecycle callback uses the binding.
     */
    val binding: ActivityCustomizeAvatarV2Binding by ViewBindingProvider(ActivityCustomizeAvatarV2Binding::class.java).also {
        setViewProvider(it)
    }
    val viewModel: CustomizeAvatarViewModel by viewModels()

    private var animator: ObjectAnimator? = null

    /**
     * Authorization video result; toFile only accepts file-scheme Uris and throws for others, and
     * a cancelled result leaves the previous path untouched.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.data?.let { uri ->
                    viewModel.authorizeVideoUri.value = uri.toFile().toString()
                }
            }
        }

    /**
     * A successful recording stores its path under a fixed display name and reports success to
     * tracking; an OK result without data reports nothing.
     */
    private val audioLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.data?.let { uri ->
                    viewModel.audioUri.value = uri.toFile().toString()
                    viewModel.audioName.value = "我的录音"
                    TrackCommon.customDigitalHumanClone(1)
                    TrackCommon.customVoiceClone(0) // 成功
                }
            } else {
                TrackCommon.customVoiceClone(1) // 失败
            }
        }

    /** The recorded training video goes to the crop screen, as an album one does. */
    private val trainingCameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Only the camera's path extra is read; if it is absent nothing happens. The false
                // flag tells the crop screen the source is the camera.
                it.data?.getStringExtra(CameraArgs.CAMERA_VIDEO_PATH)?.let { path -> startCrop(path, false) }
            }
        }

    private val albumLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri ?: return@registerForActivityResult
            // The crop screen reads a file path, so the picked video is copied into the cache first.
            val file = File(cacheDir, "album_${System.currentTimeMillis()}.mp4")
            // lifecycleScope ties the copy to the activity, so leaving the screen cancels it; the
            // copy itself runs on the IO dispatcher to keep the main thread free.
            lifecycleScope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        // A null stream from the resolver fails the !! and is caught by
                        // runCatching, ending in the failure branch like any read error.
                        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                }.onSuccess { startCrop(file.absolutePath, true) }
                    .onFailure {
                        // The partly written cache file is removed on every failure; the toast is
                        // skipped for cancellation because the screen is already gone.
                        file.delete()
                        if (it !is CancellationException) "视频读取失败，请重试".showToast()
                    }
            }
        }

    /**
     * The crop-sure screen's answer: the trimmed training video with the name, phone and
     * background choice, or a request to pick the video again.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled crop, or an extra that is missing or of another type, changes nothing.
            if (it.resultCode != RESULT_OK) return@registerForActivityResult
            @Suppress("DEPRECATION")
            val info = it.data?.getSerializableExtra(CustomizeAvatarCropSureInfo.CROP_SURE_INFO)
                as? CustomizeAvatarCropSureInfo ?: return@registerForActivityResult
            // Re-import reopens the selector and keeps all earlier values until a new crop
            // succeeds.
            if (info.reImportOrRecord) {
                selectTrainingVideo()
                return@registerForActivityResult
            }
            // Missing trim bounds become 0, and submit later passes these values on as they are.
            viewModel.startMs.value = info.startMs ?: 0
            viewModel.endMs.value = info.endMs ?: 0
            viewModel.avatarName.value = info.avatarName
            viewModel.photoNumber.value = info.phoneNumber
            viewModel.bgReplace.value = info.bgReplace
            // videoUri is set last; it drives the training item view and the exit confirmation in
            // onBackPressed.
            viewModel.videoUri.value = info.path
        }

    private fun startCrop(path: String, isAlbum: Boolean) {
        // The crop screen receives the file path, whether it came from the album, and this
        // screen's customizeType.
        cropLauncher.launch(CustomizeAvatarCropActivity.genIntent(this, path, isAlbum, customizeType()))
    }

    private fun selectTrainingVideo() {
        // The selector gets two callbacks: the first records (after the record permission check),
        // the second opens the content picker filtered to video MIME types.
        CustomizeAvatarVideoSelector.show(this, {
            RecordPermissionHelper.checkRecordPermission(this) {
                // Unlike startCamera, this passes no teleprompter tips and 0 instead of 1 as its
                // sixth argument.
                trainingCameraLauncher.launch(
                    CameraActivity.getIntent(
                        this,
                        arrayListOf(),
                        getStr(R.string.record_video_count_down_tips_2),
                        0,
                        0,
                        0,
                        customizeType()
                    )
                )
            }
        }, { albumLauncher.launch("video/*") })
    }

    override fun initView() {
        toImmersive()
        binding.itemTrainingVideo.apply {
            setOnVideoPreviewItemClick {
                // Preview opens only once a training video path exists.
                viewModel.videoUri.value?.run { VideoActivity.create("", this) }
            }
            setOnSwitchBtnClick { selectTrainingVideo() }
            setOnVideoAddItemClick { selectTrainingVideo() }
            showUnSelectOrSelectView()
        }
        binding.tvAudioClone.setOnClickListener {
            // Without a name, a timestamp-based one is used; an empty but non-null name is passed
            // unchanged.
            extractAudio(viewModel.avatarName.value ?: "audio_${System.currentTimeMillis()}")
        }
        // Tracking gets "unknown" when the launching intent carries no entry extra.
        val entry = intent.getStringExtra("ARG_ENTRY") ?: "unknown"
        TrackCommon.enterCustomSubmitPage(entry)
        binding.vHeader.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.itemAuthorizeVideo.apply {
            setOnVideoPreviewItemClick {
                viewModel.authorizeVideoUri.value?.run {
                    VideoActivity.create("", this)
                }
            }
            setOnSwitchBtnClick {
                startCamera()
            }
            setOnVideoAddItemClick {
                startCamera()
            }
            showUnSelectOrSelectView()
        }

        binding.itemAudioView.apply {
            setOnAudioAddClick {
                checkAudioAuth {
                    startAudioRecordActivity()
                }
            }
            setOnModifyBtnClick {
                checkAudioAuth {
                    startAudioRecordActivity()
                }
            }
            // Starting audio playback pauses the intro video, and the intro's play button pauses
            // audio below, so only one plays at a time.
            setOnPlayBtnClick {
                binding.itemIntro.pauseVideo()
            }
            showUnSelectOrSelectView()
        }
        binding.itemIntro.setOnPlayBtnClick {
            binding.itemAudioView.pauseAudio()
        }
        initAgreementSpan()
        binding.btnSubmitMaterial.corners()
        binding.btnSubmitMaterial.setOnClickListener {
            // Without the agreement tick, the hint and shake animation are shown instead of
            // submitting.
            if (!binding.ivAgreement.isSelected) {
                showReadTeamsView()
                return@setOnClickListener
            }
            // Null values become empty strings, so the single isNotEmpty check below rejects both
            // null and empty inputs.
            val avatarName = viewModel.avatarName.value ?: ""
            val avatarSex = viewModel.photoNumber.value ?: ""
            val diskVideoPath = viewModel.authorizeVideoUri.value ?: ""
            val videoIntroRawVideoPath = viewModel.videoUri.value ?: ""
            // For example, a name and both videos but an empty photoNumber fail this check and
            // fall through to the input toast.
            if (avatarName.isNotEmpty()
                && avatarSex.isNotEmpty()
                && diskVideoPath.isNotEmpty()
                && videoIntroRawVideoPath.isNotEmpty()
            ) {
                // isMaterialVideo is true only when the subclass returns 1 from customizeType.
                CustomizeUploadTaskManager.startCustomizeAvatar(
                    rawVideoPath = videoIntroRawVideoPath,
                    startMs = viewModel.startMs.value ?: 0,
                    endMs = viewModel.endMs.value ?: 0,
                    diskVideoPath = diskVideoPath,
                    avatarName = avatarName,
                    avatarSex = avatarSex,
                    bgReplace = viewModel.bgReplace.value ?: false,
                    isMaterialVideo = customizeType() == 1
                )
                val audioDiskPath = viewModel.audioUri.value ?: ""
                val recordedName = viewModel.audioName.value ?: ""
                // Audio is optional; with no audio path only the avatar task is started.
                if (audioDiskPath.isNotEmpty()) {
                    CustomizeUploadTaskManager.startCustomizeAudio(
                        rawDiskAudioPath = audioDiskPath,
                        recordedName = recordedName,
                        avatarSex = avatarSex,
                    )
                }
                // The screen closes right after the start calls return and does not wait for any
                // upload outcome.
                setResult(RESULT_OK)
                finish()
                return@setOnClickListener
            }
            R.string.place_input_customize_avatar_content.showToast()
        }
        preload()
    }

    // 校验网络及声音克隆剩余次数
    private fun checkAudioAuth(success: () -> Unit) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            R.string.net_error.showToast()
            return
        }
        showLoading()
        lifecycleScope.launchSafely {
            val accountService =
                accountService().value as AccountService
            val bBaoPlanData = accountService.getSuspendUserTime()
            hideLoading()
            // Null account data or a null count count as 0 and lead to the refusal dialog.
            if ((bBaoPlanData?.voice_clone_lite_times ?: 0) > 0) {
                success.invoke()
            } else {
                val dialog = CommonDialog.create(
                    this@BaseCustomizeAvatarActivity,
                    "",
                    getStr(R.string.continue_custom_avatar),
                    "",
                    getStr(R.string.voice_clone_auth_failed)
                )
                // Both dialog buttons only dismiss it; success is never invoked from here.
                dialog.setOnYesClickListener {
                    dialog.dismiss()
                }
                dialog.setOnNoClickListener { dialog.dismiss() }
                dialog.show()
            }
        }.invokeOnCompletion {
            // Failures other than cancellation hide the loading that the normal path would have
            // hidden, then print the error and show a toast.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                hideLoading()
                "鉴权失败，请稍后重试".showToast()
            }
        }

    }

    /**
     * Observers are bound to this activity, so they update views only while it is started and are
     * removed on destroy.
     */
    override fun initObserve() {
        viewModel.videoUri.observe(this) {
            binding.itemTrainingVideo.showUnSelectOrSelectView(it)
        }
        viewModel.agreementIsSelected.observe(this) {
            binding.ivAgreement.isSelected = it
        }
        viewModel.authorizeVideoUri.observe(this) {
            binding.itemAuthorizeVideo.showUnSelectOrSelectView(it)
        }
        viewModel.audioUri.observe(this) {
            binding.itemAudioView.showUnSelectOrSelectView(it)
        }
        viewModel.audioName.observe(this) {
            binding.itemAudioView.updateAudioName(it)
        }
    }

    /**
     * Marks the agreement and privacy phrases as clickable white links opening web pages; if
     * marking throws, the text is still set without links.
     */
    private fun initAgreementSpan() {
        val agreementText = getString(R.string.login_agreement_text)
        val spannableText = MySpannableString(this, agreementText)
        try {
            spannableText.first(getString(R.string.privacy_user_agreement))
                .onClick(binding.tvAgreement) {
                    WebViewActivity.start(
                        this,
                        UrlInstance.USER_AGREEMENT,
                        getStr(R.string.privacy_user_agreement)
                    )
                }
                .textColor(com.belrofen.video.module.common.R.color.white)
            spannableText.first(getString(R.string.privacy_policy))
                .onClick(binding.tvAgreement) {
                    WebViewActivity.start(
                        this,
                        UrlInstance.PRIVACY_POLICY,
                        getStr(R.string.privacy_policy)
                    )
                }
                .textColor(com.belrofen.video.module.common.R.color.white)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Tapping toggles the ticked state through the view model; the agreementIsSelected
        // observer writes it back to ivAgreement, and the hint is hidden.
        binding.ivAgreement.setOnClickListener {
            binding.groupReadTeams.visibility = View.GONE
            viewModel.agreementIsSelected.value = !binding.ivAgreement.isSelected
        }
        binding.tvAgreement.text = spannableText
    }

    private fun preload() {
        lifecycleScope.launchSafely {
        }.invokeOnCompletion { }
    }

    // 必须阅读协议及说明
    private fun showReadTeamsView() {
        // The hint's own tap also ticks the agreement, so the user can accept from the hint.
        binding.apply {
            groupReadTeams.visibility = View.VISIBLE
            tvReadTeamsTips.setOnClickListener {
                viewModel.agreementIsSelected.value = true
                groupReadTeams.visibility = View.GONE
            }
        }
        // Cancelling a running shake keeps repeated taps from stacking animations. Cancel also
        // fires onAnimationEnd, which clears the field before it is reassigned.
        animator?.cancel()
        // The agreement text moves from 0 to 10 dp and back to 0 over 400 ms with a bounce.
        animator = ObjectAnimator.ofFloat(
            binding.tvAgreement,
            "translationX",
            0f,
            10.dpf,
            0f
        )
        animator!!.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the field on end marks that no shake is running.
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = 400L
            interpolator = BounceInterpolator()
            start()
        }
    }

    /**
     * Forwarded to the camera and crop screens; the value 1 marks the upload as a material video.
     */
    abstract fun customizeType(): Int

    private fun startCamera() {
        // The click is tracked before the permission check, so it is counted even if permission is
        // refused.
        TrackCommon.customVoiceAuthorizedClick()
        RecordPermissionHelper.checkRecordPermission(this) {
            cameraLauncher.launch(
                CameraActivity.getIntent(
                    this,
                    arrayListOf(getStr(R.string.customize_avatar_authorize_teleprompter_tips)),
                    getStr(R.string.record_video_count_down_tips_2),
                    0,
                    0,
                    1,
                    customizeType()
                )
            )
        }
    }

    /**
     * With no audio yet, auth runs at once; with existing audio a confirmation dialog must accept
     * replacing it first.
     */
    fun extractAudio(audioName: String) {
        // On success the returned Uri's path and last segment become the audio path and name;
        // loading is hidden on both outcomes.
        val extractAudioCallback: () -> Unit = {
            viewModel.extractAudio(audioName, success = {
                TrackCommon.customDigitalHumanClone(1)
                TrackCommon.customVoiceClone(0) // 成功
                hideLoading()
                viewModel.audioUri.value = it?.path
                viewModel.audioName.value = it?.lastPathSegment
            }, fail = {
                hideLoading()
            })
        }
        if (viewModel.audioUri.value.isNullOrEmpty()) {
            checkAudioAuth(extractAudioCallback)
        } else {
            val dialog = CommonDialog.create(
                this,
                getStr(R.string.extract_audio_title),
                getStr(R.string.extract_audio_yes),
                getStr(R.string.cancel),
                getStr(R.string.extract_audio_desc)
            )
            dialog.setOnYesClickListener {
                dialog.dismiss()
                checkAudioAuth(extractAudioCallback)
            }
            dialog.setOnNoClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Only a chosen training video triggers the exit confirmation; the other materials alone do
     * not.
     */
    override fun onBackPressed() {
        if (viewModel.videoUri.value == null) {
            super.onBackPressed()
        } else {
            val dialog = CommonDialog.create(
                this,
                getStr(R.string.customize_avatar_exit_confirm_title),
                getStr(R.string.customize_avatar_exit_confirm_yes),
                getStr(R.string.customize_avatar_exit_confirm_no)
            )
            dialog.setOnYesClickListener {
                dialog.dismiss()
                // The base back handling runs only after the user confirms.
                super.onBackPressed()
            }
            dialog.setOnNoClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground pauses both the intro video and the audio preview.
        pauseVideo()
    }

    fun pauseVideo() {
        binding.itemIntro.pauseVideo()
        binding.itemAudioView.pauseAudio()
    }

    private fun startAudioRecordActivity() {
        // The recorder is started without extras; its result is handled by audioLauncher.
        audioLauncher.launch(
            Intent(
                this,
                CustomizeAvatarAudioRecordActivity::class.java
            )
        )
    }
}
