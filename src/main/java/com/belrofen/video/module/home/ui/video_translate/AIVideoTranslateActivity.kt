/*
 * Lets a user pick a local video, upload it to cloud storage and submit an AI translation task for
 * it, and shows upload progress plus the duration and storage checks tied to the account plan.
 * initView or reSelectPicture hands a file to afterSelectPicture, which refreshes the preview and
 * starts upload(). upload() stores the returned file id in videoFileId and moves the screen
 * through UploadState, which enables the translate button only on success. startTranslate then
 * checks cloud space, extracts and uploads the audio track, runs speech-to-text on it and posts
 * the create request with videoFileId. It opens the task page on success and offers pay dialogs
 * when space or duration runs short.
 */
package com.belrofen.video.module.home.ui.video_translate

import com.belrofen.video.module.common.FlagConstants
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.forwardAITaskCreate
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.forwardSpaceAddPage
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.SpaceNoEnoughDialog
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.oss.OssApi
import com.belrofen.video.module.common.oss.OssUrlBody
import com.belrofen.video.module.common.oss.uploadFileByOss
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.value.AIVideoTranslateTaskEntity
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.edit.di.sst.STTRepository
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ui.voice.VoiceListSelectorFragment
import com.belrofen.video.module.home.api.HomeApi
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateBinding
import com.belrofen.video.module.home.entity.InternalCreateLocalVideoBody
import com.belrofen.video.module.home.entity.LocalVideoCreateExtend
import com.belrofen.video.module.home.ui.video_translate.dialog.AISwitchLangDialog
import com.belrofen.video.module.home.ui.video_translate.feedback.AIVideoTranslateFeedbackActivity
import com.belrofen.video.module.pay.dialog.BuyRefuelingBagDialog
import com.belrofen.video.module.res.R
import com.cydalin.drive.bean.GetDiskInfoResult
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CancellationException
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@SuppressLint("SetTextI18n")
@Route(path = "/module_home/ai_video_translate")
class AIVideoTranslateActivity : BaseActivity() {

    /**
     * Binds the screen's layout class; binding reads its views through this provider.
     */
    private val viewBindingProvider = ViewBindingProvider(ActivityAiVideoTranslateBinding::class.java)
    private val binding: ActivityAiVideoTranslateBinding by viewBindingProvider

    /**
     * Registered in init, so it runs during construction, before any lifecycle callback can ask
     * for the view provider.
     */
    init {
        setViewProvider(viewBindingProvider)
    }

    private val accountService: AccountService by accountService()

    /**
     * Both API clients are built once per activity when the instance is constructed.
     */
    private val homeApi: HomeApi = RetrofitClient.create(HomeApi::class.java)
    private val ossApi: OssApi = RetrofitClient.create(OssApi::class.java)

    /**
     * The picked video's metadata (size, duration, width, height); it stays null until a file is
     * picked or passed in, so readers fall back to 0 or to 1080x1920.
     */
    private var selectLocalMedia: LocalMedia? = null
    /**
     * The chosen voice; its voiceLangCode, algorithmID and platform id become the target language,
     * voice code and platform of the create request.
     */
    private var selectVoiceRes: OmpResource? = null
    /**
     * Kept so the cancel action of the loading dialog can cancel the running translate coroutine.
     */
    private var startTranslateJob: Job? = null

    /**
     * Built on first use by showSwitchLangDialog and reused after that, so its listener keeps
     * updating this activity.
     */
    private var switchLangDialog: AISwitchLangDialog? = null

    /**
     * Source language of the video, passed to speech-to-text and as lang_code; it defaults by
     * region (en-US overseas, zh-CN otherwise), and an ARG_NAME extra or the language dialog can
     * replace it.
     */
    var selectLanguage: LanguageInfo = if (FlagConstants.isOverSeas) {
        LanguageInfo("en-US", getStr(R.string.language_english))
    } else {
        LanguageInfo("zh-CN", getStr(R.string.language_chinese))
    }

    /**
     * Id returned by the video upload; it stays null after a failed upload and is sent as
     * video_file_id when the task is created.
     */
    private var videoFileId: String? = null
    private var selectVoiceId: Int? = null
    var filePath: String? = null

    /**
     * reSelectPicture reads this to refuse a new pick while it is UPLOADING; only
     * updateUploadStateUI writes it.
     */
    private var currentUploadState: UploadState = UploadState.NORMAL
    /**
     * Byte count, first File.length() in upload() and then the total reported by upload progress;
     * startTranslate compares it with free cloud space.
     */
    private var fileSize: Long = 0 //not m unit.

    /**
     * Throttles progress repaints: a callback repaints only when at least
     * uploadProgressIntervalTime ms have passed since the last repaint, so with a repaint at 0 ms,
     * callbacks at 40 and 90 ms are dropped and one at 120 ms repaints.
     */
    var lastUploadProgressTime = 0L
    val uploadProgressIntervalTime = 100 // 100ms

    /**
     * Spinner for the upload icon: one full turn per second about its own centre, repeating
     * without end at a constant speed; NONE skips lazy locking, and it is first built when
     * upload() starts it.
     */
    private val loadingAnim: RotateAnimation by lazy(LazyThreadSafetyMode.NONE) {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Shared with the gas-pack and refueling-bag dialogs so they can load and pay for SKUs.
     */
    private val payViewModel: PayViewModel by viewModels()

    /**
     * Common entry for an external path and a gallery pick; path and media are stored before the
     * UI refresh and upload, because updateSelectVideoUI and upload() read filePath and
     * setDurationView reads selectLocalMedia.
     */
    private fun afterSelectPicture(filePath: String, selectLocalMedia: LocalMedia?) {
        binding.tvVideoName.isVisible = true
        binding.tvUploadResult.isVisible = true
        binding.tvFirstUploadTip.isVisible = false

        this.selectLocalMedia = selectLocalMedia
        this.filePath = filePath

        updateSelectVideoUI()

        setDurationView()

        upload()
    }

    /**
     * Turns bytes into megabytes with two decimals cut down rather than rounded: 5,000,000 bytes
     * is about 4.768 MB and shows as "4.76M".
     */
    private fun formatSize(size: Long): String {
        val sizeM = size * 1.0f / 1024 / 1024
        // A formatting exception is printed and shown as "0M" so a progress update never crashes
        // the screen.
        return try {
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            decimalFormat.format(sizeM) + "M"
        } catch (error: Exception) {
            error.printStackTrace()
            "0M"
        }
    }

    /**
     * Sets the default duration, voice and language first, then, if an ARG_PATH extra names a
     * file, builds its media data and starts the upload at once.
     */
    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()

        // Runs with no media yet, so overseas it shows 0 seconds until afterSelectPicture calls it
        // again.
        setDurationView()
        setDefaultVoice()
        setDefaultLanguage()

        initClick()

        this.filePath = intent.getStringExtra("ARG_PATH")
        // With no ARG_PATH the user must start from the upload area, and reSelectPicture opens the
        // picker.
        if(!filePath.isNullOrEmpty()){
            //根据filePath构建LocalMedia
            try {
                // Fills only the fields this screen reads; any failure reading the file is printed
                // and the screen stays in its empty state.
                val selectLocalMedia = LocalMedia()
                val mediaSize = MediaUtils.getVideoSize(filePath!!)
                selectLocalMedia.width = mediaSize.width
                selectLocalMedia.height = mediaSize.height
                selectLocalMedia.size = File(filePath!!).length()
                selectLocalMedia.duration = MediaUtils.getMediaDuration(filePath!!)
                afterSelectPicture(filePath!!,selectLocalMedia)
            }catch (error: Exception){
                error.printStackTrace()
            }
        }
    }

    /**
     * Wires every control; the back arrow and system back both go through the quit confirmation.
     */
    private fun initClick() {
        binding.btnBack.setOnClickListener {
            showQuitDialog()
        }
        binding.tvDuration.setOnClickListener {
            showVipResourceDialog()
        }
        binding.btnTranslate.apply {
            corners()
            setOnClickListener {
                startTranslate()
            }
        }
        binding.viewOriginLanguage.setOnClickListener {
            showSwitchLangDialog()
        }
        binding.viewTranslateLanguage.setOnClickListener {
            showSwitchVoiceDialog()
        }
        // Both checkboxes only show a hint toast when ticked; their values are read when
        // startTranslate runs.
        binding.cbGenerateSubtitle.setOnCheckedChangeListener { _, b ->
            if (b) {
                showToast(R.string.generate_translate_subtitle_toast)
            }
        }
        binding.cbKeepBgm.setOnCheckedChangeListener { _, b ->
            if (b) {
                showToast(R.string.generate_keep_bgm_toast)
            }
        }

        // The upload status row is also the re-pick button, as its label reads re-upload after
        // success or failure.
        binding.llUploadState.setOnClickListener {
            reSelectPicture()
        }
        binding.ivAnnouncement.setOnClickListener {
            WebViewActivity.start(
                this,
                url = UrlInstance.INTERNAL_LOCAL_VIDEO_RULE,
                title = getStr(R.string.ai_video_translate_rule_title)
            )

        }

        binding.ivGoUserCollection.setOnClickListener {
            AIVideoTranslateFeedbackActivity.startActivity(this)
        }

        // Flips the advanced section open or closed, swaps the end arrow to match and sends the
        // click event only when the section opens.
        binding.tvAdvanceFeatureTitle.setOnClickListener {
            (!binding.blAdvanceFeature.isVisible).let {
                binding.blAdvanceFeature.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val drawableEnd = if (binding.blAdvanceFeature.isVisible) {
                    R.drawable.ic20_drop_down
                } else {
                    R.drawable.ic20_toast_enter_gray
                }
                binding.tvAdvanceFeatureTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    drawableEnd,
                    0
                )

                if (binding.blAdvanceFeature.isVisible) {
                    TrackCommon.advancedClick()
                }
            }
        }

    }

    /**
     * Ignores fast repeat taps and taps during an upload; the network is checked only after a file
     * is picked, so with no network the pick is dropped with a toast.
     */
    private fun reSelectPicture() {
        if (ClickUtils.isFastClick(binding.llUploadState)) return
        if (currentUploadState == UploadState.UPLOADING) {
            return
        }
        AIVideoTranslateHelper.selectPic(this) { filePath, selectLocalMedia ->
            if (NetworkUtils.isNetworkAvailable(this@AIVideoTranslateActivity)) {
                afterSelectPicture(filePath, selectLocalMedia)
            } else {
                showToast(R.string.net_error)
            }
        }
    }

    /**
     * Shows the voice as "title|name", where name is the part of desc before the first 丨, trimmed;
     * e.g. a desc of "Warm 丨 Female" gives "Warm".
     */
    private fun selectVoice(selectVoiceRes: OmpResource) {
        val voiceName = try {
            selectVoiceRes.desc.split("丨")[0].trim()
        } catch (e: Exception) {
            e.printStackTrace()
            selectVoiceRes.desc
        }
        binding.tvTranslateLanguageChoose.text = "${selectVoiceRes.title}|${voiceName}"

        // Id and resource are stored together: the id preselects the item in the voice picker and
        // the resource feeds the create request.
        this.selectVoiceId = selectVoiceRes.id
        this.selectVoiceRes = selectVoiceRes
    }

    /**
     * With an ARG_NAME code, the language list loads in the background and the entry whose
     * languageCode matches replaces selectLanguage; with no match the regional default stays.
     */
    private fun setDefaultLanguage() {
        //默认接受参数进行语种预先设置
        val languageCode = intent.getStringExtra("ARG_NAME")
        if (!languageCode.isNullOrEmpty()) {
            // The label is written in invokeOnCompletion so it shows after success, failure or
            // cancel alike.
            lifecycleScope.launchSafely(block = {
                AIVideoTranslateHelper.getLanguageList()
                    .firstOrNull { it.languageCode == languageCode }
                    ?.let { selectLanguage = it }
            }).invokeOnCompletion {
                binding.tvOriginLanguageChoose.text = this@AIVideoTranslateActivity.selectLanguage
                    .name
            }
        } else {
            binding.tvOriginLanguageChoose.text = this@AIVideoTranslateActivity.selectLanguage.name
        }
    }

    /**
     * The default voice id comes from the local MMKV config first and from the account config when
     * that is null or empty; the resource is fetched, cached through putFromResourceNode, then
     * read back by its int id.
     */
    private fun setDefaultVoice() {
        lifecycleScope.launchSafely(block = {
            var defaultTtsId = MMKVManger.getConfig("video_localization_default_tts")
            if (defaultTtsId.isNullOrEmpty()) {
                defaultTtsId = accountService.getConfigValue("video_localization_default_tts")
            }
            val list = Omp.api.getSingleResource(defaultTtsId!!)
            OmpResource.putFromResourceNode(list[0])
            val voiceRes = OmpResource.get(defaultTtsId.toInt())!!
            selectVoice(voiceRes)
        }).invokeOnCompletion {
            // Any failure here, such as a missing id, an empty list or a non-numeric id, is only
            // printed, so no voice is chosen until the user picks one; cancellation is not
            // printed.
            if (it == null) return@invokeOnCompletion
            val cause = if (it is CancellationException) null else it
            cause?.printStackTrace()
        }

    }

    /**
     * The duration badge is shown only overseas, in whole seconds (125,400 ms shows as 125);
     * tapping it opens showVipResourceDialog.
     */
    private fun setDurationView() {
        if (FlagConstants.isOverSeas) {
            val duration = (selectLocalMedia?.duration ?: 0L)
            binding.tvDuration.isVisible = true
            binding.tvDuration.apply {
                setCurrentDuration((duration / 1000).toInt())
                setColor(Color.parseColor("#1AFF6940"))
                setTextColor(Color.BLACK)
                setAddIcon(R.drawable.ic20_edit_add2)
            }
        } else {
            binding.tvDuration.isVisible = false
        }
    }

    /**
     * Shown by startTranslate's completion handler for the one CustomHttpException code it checks.
     */
    private fun showExportFrequentlyDialog() {
        CommonDialog.create(
            this,
            title = getStr(R.string.export_too_often_with_vip_fail),
            yesContent = getStr(R.string.common_i_know)
        ).apply {
            onYesClickListener = {
                dismiss()
            }
        }.show()
    }

    /**
     * The confirm action closes the screen; cancel only dismisses the dialog.
     */
    private fun showQuitDialog() {
        val title = getStr(R.string.quit_ai_video_translate)
        val content = getStr(R.string.quit_ai_video_translate_tip)
        CommonDialog.create(
            context = this,
            title = title,
            noContent = getStr(R.string.cancel),
            content = content
        ).apply {
            onYesClickListener = {
                dismiss()
                finish()
            }
            onNoClickListener = {
                dismiss()
            }
        }.show()
    }

    /**
     * Chooses a dialog by plan (VIP or not) and region; a VIP gets a notice or an add-space route,
     * while a non-VIP gets purchase options that can rerun startTranslate.
     */
    private fun showSpaceNoEnoughDialog(data: BBaoPlanData?, userSpace: GetDiskInfoResult) {
        if (data?.isVip() == true) {
            if (FlagConstants.isOverSeas) {
                VipExportAuthDialog(
                    this,
                    EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE,
                    entrance = 4,
                    sourcePage = 3,
                    isSpaceNoEnough = true,
                    userLabelType = 2,
                    estimatedSpaceSize = fileSize,
                    totalSpaceSize = userSpace.total_size,
                    usedSpaceSize = userSpace.used_size,
                    isTranslateVideo = true,
                ).show()
            } else {
                // In this branch the pay action opens the add-space page; nothing reruns the
                // translation afterwards.
                SpaceNoEnoughDialog(
                    this, entrance = 4, sourcePage = 3,
                    goPayCallback = {
                        forwardSpaceAddPage(
                            this,
                            enterType = EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE
                        )
                    }
                ).show()
            }
        } else {
            // Without plan data, the label type falls back to 1.
            if (FlagConstants.isOverSeas) {
                VipExportAuthDialog(
                    this,
                    EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE,
                    entrance = 4,
                    sourcePage = 3,
                    isSpaceNoEnough = true,
                    userLabelType = data?.user_label ?: 1,
                    estimatedSpaceSize = fileSize,
                    totalSpaceSize = userSpace.total_size,
                    usedSpaceSize = userSpace.used_size,
                    isTranslateVideo = true,
                    payCallback = { _, isSuccess, _ ->
                        if (isSuccess) {
                            // Only a reported successful payment retries the translation, which
                            // reruns every check in startTranslate.
                            startTranslate()
                        }
                    }
                ).show()
            } else {
                // A non-VIP outside overseas: the base VIP button clears the
                // ACTION_MEMBER_PAY_STATUS channel, observes it with this activity as lifecycle
                // owner so a later post reruns startTranslate, then opens the membership page; the
                // gas-pack button opens the gas-pack sheet.
                VipResourceDialog(
                    this,
                    EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE,
                    4,
                    3,
                    isSpaceNoEnough = true,
                    userLabelType = data?.user_label ?: 1,
                    payVipCallback = { pos, isFromPrivilegePack ->
                        if (!isFromPrivilegePack) {
                            //基础VIP按钮
                            EventBus.get().clear(
                                "ACTION_MEMBER_PAY_STATUS"
                            )
                            EventBus.get().with<Any>(
                                "ACTION_MEMBER_PAY_STATUS"
                            ).observe(this) {
                                startTranslate()
                            }
                            forwardMembership(pos, 3, 2)
                        } else {
                            //特权包按钮
                            showPrivilegePackDialog(pos, 4, 3, isSpaceNoEnough = true)
                        }
                    },
                    payRefuelingCallback = { }
                ).show()
            }
        }
    }

    /** The gas pack (privilege pack) sheet, from which the pay dialog opens. */
    private fun showPrivilegePackDialog(enterType: Int?, entrance: Int?, sourcePage: Int?, isSpaceNoEnough: Boolean = false) {
        // Opens the pay sheet for the chosen SKU, tagged "payDlg" in the fragment manager.
        PrivilegePackDialog(
            this, enterType, entrance, sourcePage,
            isSpaceNoEnough = isSpaceNoEnough,
            payViewModel = payViewModel,
            onPayCallback = { placeholderSkuType, skuDetailData ->
                CommonPayDialog.create(skuDetailData, placeholderSkuType, PayMethod.PAY_GAS_PACKT, true, sourcePage)
                    .show(supportFragmentManager, "payDlg")
            }
        ).show()
    }

    /**
     * The callback changes only the source language; the target language comes from the chosen
     * voice.
     */
    private fun showSwitchLangDialog() {
        if (switchLangDialog == null) {
            switchLangDialog = AISwitchLangDialog(this) { language ->
                selectLanguage = language
                binding.tvOriginLanguageChoose.text = language.name
            }
        }
        switchLangDialog?.show()
    }

    /**
     * Passes the current voice id so it can be marked; a null pick leaves the current voice
     * unchanged.
     */
    private fun showSwitchVoiceDialog() {
        VoiceListSelectorFragment.showVoiceSelector(
            supportFragmentManager,
            selectVoiceId,
            title = getStr(R.string.translate_language_or_voice),
            onSelect = {
                selectVoice(it ?: return@showVoiceSelector)
            }
        )
    }

    /**
     * Needs the cached plan; if it is missing a fetch is started and the dialog is skipped, so the
     * user has to tap again.
     */
    private fun showVipResourceDialog(cannotExportTime: Int = 0) {
        val plan = accountService.instance().bbaoPlanInfo.value
        if (plan == null) {
            accountService.instance().getBbaoPlan()
            return
        }

        // Seconds of the picked video, 0 when nothing is picked; cannotExportTime, 0 by default,
        // widens the total check and raises the upgrade threshold.
        val duration = ((selectLocalMedia?.duration ?: 0L) / 1000).toInt()
        val exportMaxTime = plan.single_export_duration
        val totalMaxTime = plan.export_max_time

        // E.g. a VIP with single_export_duration 180 and export_max_time 600 and a 300 s video:
        // withinTotalMaxTime is true, enableExport false and isNeedUpgrade true.
        val withinTotalMaxTime = duration <= totalMaxTime + cannotExportTime
        val enableExport = duration <= exportMaxTime
        // 会员且单次导出上限低于最大上限时，需要引导升级
        val isNeedUpgrade = plan.isVip() && totalMaxTime > exportMaxTime && withinTotalMaxTime &&
                duration > exportMaxTime + cannotExportTime

        // The flag sent is whether the video is longer than the plan's remaining duration.
        TrackCommon.timeBenefitConsumeClick("video translator", duration > plan.duration)

        // This screen decides the dialog here with FlagConstants.isOverSeas, while the other region
        // checks use FlagConstants.isOverSeas.
        if (FlagConstants.isOverSeas) {
            // Both dialogs get the same duration figures; after a payment the badge is refreshed
            // through tvDuration.update().
            VipExportAuthDialog(
                this,
                EnterType.ESTIMATED_DURATION_BENEFITS,
                4,
                3,
                "video translator",
                isTimeNoEnough = plan.duration < duration,
                isTimeExceeded = !enableExport,
                isClickEstimatedDuration = true,
                userLabelType = plan.user_label,
                usedDuration = plan.used_duration,
                totalDuration = plan.total_duration,
                maxSingleExportDuration = exportMaxTime,
                estimatedExportDuration = duration,
                isTranslateVideo = true,
                payCallback = { _, _, _ ->
                    binding.tvDuration.update()
                }
            ).show()
        } else {
            // Only this branch passes isNeedUpgrade and offers the refueling bag, whose chosen SKU
            // opens the pay sheet.
            VipResourceDialog(
                this,
                EnterType.ESTIMATED_DURATION_BENEFITS,
                4,
                3,
                "video translator",
                isTimeNoEnough = plan.duration < duration,
                isTimeExceeded = !enableExport,
                isClickEstimatedDuration = true,
                isNeedUpgrade = isNeedUpgrade,
                userLabelType = plan.user_label,
                usedDuration = plan.used_duration,
                totalDuration = plan.total_duration,
                maxSingleExportDuration = exportMaxTime,
                estimatedExportDuration = duration,
                payVipCallback = { pos, isFromPrivilegePack ->
                    if (!isFromPrivilegePack) {
                        //基础VIP按钮
                        EventBus.get().clear(
                            "ACTION_MEMBER_PAY_STATUS"
                        )
                        // Pay status posts refresh the duration badge here rather than starting a
                        // translation.
                        EventBus.get().with<Any>(
                            "ACTION_MEMBER_PAY_STATUS"
                        ).observe(this) {
                            binding.tvDuration.update()
                        }
                        forwardMembership(
                            EnterType.ESTIMATED_DURATION_BENEFITS,
                            3,
                        )
                    } else {
                        //特权包按钮
                        showPrivilegePackDialog(pos, 4, 3)
                    }
                },
                payRefuelingCallback = { pos ->
                    BuyRefuelingBagDialog(
                        this,
                        payViewModel,
                        pos,
                        3,
                        goBuyCallback = { sku ->
                            CommonPayDialog.create(sku, pos, PayMethod.PAY_GAS_PACKT, true, 3)
                                .show(supportFragmentManager, "payDlg")
                        }
                    ).show()
                }
            ).show()
        }
    }

    /**
     * Public so the pay callbacks can call it again; it returns early on a fast repeat tap, while
     * the loading dialog is up, or with no network.
     */
    fun startTranslate() {
        if (ClickUtils.isFastClick()) return
        if (isLoadingVisible) return
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }

        // Checkbox values are read once here, so changes made while the task runs do not affect
        // it.
        val isKeepBgm = binding.cbKeepBgm.isChecked
        val isGenerateSubtitle = binding.cbGenerateSubtitle.isChecked

        val startTranslateTime = System.currentTimeMillis()
        TrackCommon.aiLocalizationTranslateClick(
            lang = selectLanguage.name,
            voice = selectVoiceRes?.title.orEmpty(),
            subtitle = isGenerateSubtitle,
            bgmKeep = isKeepBgm,
        )
        TrackCommon.videoTranslateExportButtonClick(
            videoDuration = (selectLocalMedia?.duration?.toInt() ?: 0) / 1000
        )
        // Cancelling the loading dialog cancels the job; the completion handler ignores
        // cancellation, so no error toast follows.
        showLoading(cancelable = true, onCancel = {
            startTranslateJob?.cancel()
        })

        // Written inside the coroutine and read by the completion handler, so a failure reports
        // how far speech-to-text got.
        var sttTaskDuration = 0L
        var sttText: String = ""

        // "1" when the ENTER_TYPE boolean extra is true, otherwise "0"; it is only sent with
        // tracking events.
        val enterVideoType: String =
            if (this@AIVideoTranslateActivity.intent.getBooleanExtra(
                    "ENTER_TYPE",
                    false
                )
            ) {
                "1"
            } else {
                "0"
            }

        // Steps run in order and each failure hides the loading dialog and stops: cloud space,
        // audio extraction, audio upload, URL lookup, speech-to-text, then task creation.
        startTranslateJob = lifecycleScope.launchSafely(block = {
            val baBaoPlan = accountService.getSuspendUserTime()
            val userSpace = accountService.getSuspendUserSpace()
            if (userSpace == null) {
                // Without disk info the space check cannot run, so the task is refused.
                showToast(R.string.edit_auth_get_cloud_fail)
                hideLoading()
                TrackCommon.videoTranslateExportTaskSubmit("1")
                return@launchSafely
            }
            val userValidSize = userSpace.total_size - userSpace.used_size
            if (fileSize > userValidSize) {
                showSpaceNoEnoughDialog(data = baBaoPlan, userSpace = userSpace)
                hideLoading()
                TrackCommon.videoTranslateExportTaskSubmit("1", "", "1")
                return@launchSafely
            }

            val localMP3File = AppFileProvider.get(FolderName.Temp) +
                    "/video_translate_${System.currentTimeMillis()}.mp3"
            withContext(Dispatchers.IO) {
                // Extraction runs on the IO dispatcher to keep this work off the main thread.
                AIVideoTranslateHelper.extractAudio(filePath!!, localMP3File)
            }

            val fileName = ((if (FlagConstants.isOverSeas) "Virbo" else "bobao") + "_"
                    + accountService.userInfo.uid + "_" + System.currentTimeMillis()) +
                    ".mp3"
            val ossPath = uploadFileByOss(
                path = localMP3File,
                objectName = fileName
            )

            val response = ossApi.getOssUrl(
                OssUrlBody(
                    ossObjPath = ossPath!!
                )
            )

            val sttStartTime = System.currentTimeMillis()
            val srt = try {
                // Speech-to-text reads the uploaded audio by URL in the chosen source language;
                // any exception is caught here, shown as a detection failure and ends the task.
                val result = STTRepository().getSrtByUrl(response.url!!, selectLanguage.languageCode)
                result.list.also {
                    sttTaskDuration = System.currentTimeMillis() - sttStartTime
                }
            } catch (error: Exception) {
                error.printStackTrace()
                sttTaskDuration = System.currentTimeMillis() - sttStartTime
                showToast(R.string.language_detect_failed)
                TrackCommon.aiLocalizationTranslateTaskSubmit(
                    period = System.currentTimeMillis() - startTranslateTime,
                    taskResult = "1",
                    taskDuration = sttTaskDuration,
                    sttResult = "1",
                    sttContent = sttText,
                    enterType = enterVideoType,
                    failReason = "语言检测失败，请重试"
                )
                TrackCommon.videoTranslateExportTaskSubmit("1")
                hideLoading()
                return@launchSafely
            }

            if (srt.isNullOrEmpty()) {
                showToast(R.string.unable_to_detect_origin_video_language)
                hideLoading()
                TrackCommon.aiLocalizationTranslateTaskSubmit(
                    period = System.currentTimeMillis() - startTranslateTime,
                    taskResult = "1",
                    taskDuration = sttTaskDuration,
                    sttResult = "1",
                    sttContent = sttText,
                    enterType = enterVideoType,
                    failReason = "无法检测到原视频语言"
                )
                TrackCommon.videoTranslateExportTaskSubmit("1")
                return@launchSafely
            }

            srt.forEach {
                // Segment texts are joined with no separator and sent as stt_text.
                sttText += it.text
            }

            val createResponse = homeApi.postCreateLocalVideo(
                InternalCreateLocalVideoBody(
                    video_file_id = videoFileId,
                    lang_code = selectLanguage.languageCode,
                    target_lang_code = selectVoiceRes?.voiceLangCode,
                    voice_code = selectVoiceRes?.algorithmID,
                    has_subtitle = isGenerateSubtitle,
                    is_reserve = isKeepBgm,
                    platform = selectVoiceRes?.getPlatformId(),

                    width = selectLocalMedia?.width ?: 1080,
                    height = selectLocalMedia?.height ?: 1920,
                    video_duration = (MediaUtils.getMediaDuration(filePath!!) / 1000),
                    extend = Gson().toJson(LocalVideoCreateExtend(), LocalVideoCreateExtend::class.java),
                    stt_text = sttText,
                )
            )

            val taskId = createResponse.task_id

            if (taskId.isNullOrEmpty()) {
                // A response without a task id counts as a failure and the screen stays open for
                // another try.
                showToast(getStr(R.string.edit_export_fail) + "(-100)")
                TrackCommon.aiLocalizationTranslateTaskSubmit(
                    period = System.currentTimeMillis() - startTranslateTime,
                    taskResult = "1",
                    taskDuration = sttTaskDuration,
                    sttResult = "0",
                    sttContent = sttText,
                    enterType = enterVideoType,
                    failReason = "taskId isNullOrEmpty"
                )
                TrackCommon.videoTranslateExportTaskSubmit("1")
                hideLoading()
            } else {
                TrackCommon.aiLocalizationTranslateTaskSubmit(
                    period = System.currentTimeMillis() - startTranslateTime,
                    taskResult = "0",
                    taskDuration = sttTaskDuration,
                    sttResult = "0",
                    sttContent = sttText,
                    enterType = enterVideoType
                )

                // The id is stored before navigating; forwardCreatePage opens the task page on the
                // main thread and then finishes this activity.
                MMKVManger.addExportVideoTaskIds(taskId)

                forwardCreatePage(taskId)
                try {
                    // Saving the chosen options and sending the details are wrapped so an error
                    // there is only printed, after the task already exists.
                    MMKVManger.setAIVideoTranslateTask(
                        AIVideoTranslateTaskEntity(
                            originLanguage = selectLanguage.name,
                            ttsType = selectVoiceRes?.title.orEmpty(),
                            isTranslateSubtitles = isGenerateSubtitle,
                            isKeepBGM = isKeepBgm,
                        )
                    )

                    TrackCommon.videoTranslateExportTaskDetails(
                        taskId = taskId,
                        videoDuration = (selectLocalMedia?.duration?.toInt() ?: 0) / 1000,
                        videoFormat = FileUtils.getExtension(filePath ?: "") ?: "mp4",
                        videoResolution = (selectLocalMedia?.size?.toInt() ?: 0) / 1024 / 1024 * 10
                    )
                    TrackCommon.videoTranslateExportTaskSubmit("0")
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                hideLoading()
            }
        })

        // Handles exceptions thrown out of the block, such as HTTP errors from the OSS or create
        // calls; cancellation maps to null and is ignored.
        startTranslateJob?.invokeOnCompletion {
            if (it == null) return@invokeOnCompletion
            val cause = if (it is CancellationException) null else it
            if (cause != null) {
                // The one checked error code shows the too-frequent dialog; any other error shows
                // a generic export failure toast.
                if (cause is CustomHttpException &&
                    cause.code == 600030
                ) {
                    showExportFrequentlyDialog()
                } else {
                    showToast(R.string.edit_export_fail)
                }

                try {
                    TrackCommon.videoTranslateExportTaskSubmit("1")
                    TrackCommon.aiLocalizationTranslateTaskSubmit(
                        period = System.currentTimeMillis() - startTranslateTime,
                        taskResult = "1",
                        taskDuration = sttTaskDuration,
                        sttResult = if (sttText.isEmpty()) "1" else "0",
                        sttContent = sttText,
                        enterType = enterVideoType,
                        failReason = cause.toString()
                    )
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                hideLoading()
            }
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so Glide is not started against a
     * dead activity.
     */
    private fun updateSelectVideoUI() {
        this.filePath?.let { path ->
            if (isFinishing || isDestroyed) return
            binding.tvVideoName.text = File(path).name
            Glide.with(this)
                .load(filePath)
                .placeholder(com.belrofen.video.module.home.R.drawable.ic48_photo_empty)
                .transform(CenterCrop(), GlideRoundImage(this, 8))
                .into(binding.ivThumb)
        }
    }

    /**
     * Records the state first, then updates the UI: SUCCESS enables translate, UPLOADING shows
     * progress and stores the total as fileSize, FAIL keeps translate disabled; NORMAL changes
     * nothing.
     */
    fun updateUploadStateUI(
        state: UploadState,
        progress: Long = 0L,
        total: Long = 0L
    ) = binding.run {
        currentUploadState = state
        when (state) {
            UploadState.SUCCESS -> {
                tvUploadResult.text = getStr(R.string.upload_success)
                tvUploadResult.compoundDrawablePadding = 2.dp
                tvUploadResult.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this@AIVideoTranslateActivity,
                        com.belrofen.video.module.home.R.drawable.ic20_common_succeed
                    ), null, null, null
                )

                tvUploadState.text = getStr(R.string.re_upload)
                ivUploadLoading.clearAnimation()
                ivUploadLoading.isVisible = false
                btnTranslate.isEnabled = true
                tvUploadState.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = 10.dp
                }
            }

            UploadState.UPLOADING -> {
                tvUploadResult.text = formatSize(progress) + "/" + formatSize(total)
                this@AIVideoTranslateActivity.fileSize = total
                tvUploadResult.compoundDrawablePadding = 0.dp
                tvUploadResult.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )

                tvUploadState.text = getStr(R.string.uploading)
                ivUploadLoading.isVisible = true
                btnTranslate.isEnabled = false
                tvUploadState.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = 4.dp
                }
            }

            UploadState.FAIL -> {
                // The network is checked only to add a hint toast; the failed state is shown
                // either way.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.instance)) {
                    showToast(R.string.net_error)
                }
                tvUploadResult.text = getStr(R.string.upload_fail)
                tvUploadResult.compoundDrawablePadding = 2.dp
                tvUploadResult.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this@AIVideoTranslateActivity,
                        com.belrofen.video.module.home.R.drawable.ic20_common_alert
                    ), null, null, null
                )

                tvUploadState.text = getStr(R.string.re_upload)
                ivUploadLoading.clearAnimation()
                ivUploadLoading.isVisible = false
                btnTranslate.isEnabled = false
                tvUploadState.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = 10.dp
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Uploads the whole video under a name built from the region prefix, the user's uid and the
     * time; a null or empty id counts as failure and exceptions reach the completion handler.
     */
    private fun upload() {
        val startUploadVideoFileTime = System.currentTimeMillis()
        lifecycleScope.launchSafely(block = {
            fileSize = File(filePath!!).length()

            binding.ivUploadLoading.isVisible = true
            binding.ivUploadLoading.startAnimation(loadingAnim)
            binding.tvUploadState.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = 4.dp
            }
            val fileName = ((if (FlagConstants.isOverSeas) "Virbo" else "bobao") + "_"
                    + accountService.userInfo.uid + "_" + System.currentTimeMillis()) + ".mp4"

            videoFileId = uploadFileByOss(
                path = filePath!!,
                objectName = fileName,
                progress = { progress, total ->
                    // 按间隔刷新上传进度
                    val now = System.currentTimeMillis()
                    if (now - lastUploadProgressTime >= uploadProgressIntervalTime) {
                        lastUploadProgressTime = now
                        // OSS reports progress on its own thread
                        runOnUiThread { updateUploadStateUI(UploadState.UPLOADING, progress, total) }
                    }
                }
            )
            updateUploadStateUI(if (videoFileId.isNullOrEmpty()) UploadState.FAIL else UploadState.SUCCESS)
            if (videoFileId.isNullOrEmpty()) {
                TrackCommon.aiLocalizationUploadTaskDone(
                    videoDuration = (selectLocalMedia?.duration ?: 0L) / 1000,
                    videoSize = (selectLocalMedia?.size ?: 0L) / 1024,
                    uploadSpeed = System.currentTimeMillis() - startUploadVideoFileTime,
                    uploadState = "1",
                    failReason = "videoFileId isNullOrEmpty"
                )
                return@launchSafely
            }
            TrackCommon.aiLocalizationUploadTaskDone(
                videoDuration = (selectLocalMedia?.duration ?: 0L) / 1000,
                videoSize = (selectLocalMedia?.size ?: 0L) / 1024,
                uploadSpeed = System.currentTimeMillis() - startUploadVideoFileTime,
                uploadState = "0"
            )
        }).invokeOnCompletion {
            // Cancellation, such as when the activity is destroyed, is ignored; any other
            // exception marks the upload failed and reports its reason.
            if (it == null) return@invokeOnCompletion
            val cause = if (it is CancellationException) null else it
            if (cause != null) {
                updateUploadStateUI(UploadState.FAIL)
                TrackCommon.aiLocalizationUploadTaskDone(
                    videoDuration = (selectLocalMedia?.duration ?: 0L) / 1000,
                    videoSize = (selectLocalMedia?.size ?: 0L) / 1024,
                    uploadSpeed = System.currentTimeMillis() - startUploadVideoFileTime,
                    uploadState = "1",
                    failReason = cause.toString()
                )
            }
        }
    }

    /**
     * NORMAL is the state before any upload, and updateUploadStateUI leaves the views unchanged
     * for it.
     */
    enum class UploadState {
        NORMAL, SUCCESS, FAIL, UPLOADING
    }

    /**
     * Switches to the main dispatcher, opens the task page and then closes this screen.
     */
    private suspend fun forwardCreatePage(taskId: String) = withContext(Dispatchers.Main) {
        forwardAITaskCreate(
            isTrigger = true,
            taskId = taskId,
        )
        finish()
    }

    /**
     * Back goes through the quit confirmation without calling super, so the screen closes only
     * after confirming.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }

}
