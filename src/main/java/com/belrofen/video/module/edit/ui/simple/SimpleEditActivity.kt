/*
 * Hosts the talking-photo editor. It binds the routed project to ProjectViewModel, shows it in the
 * previewer, and hosts a content-edit fragment and a voice fragment. Emissions of the project and
 * duration flows reach setProject and setDuration, which configure layers and refresh the timer.
 * The generate button runs createVideo, which validates the script and duration, shows a looping
 * loading, tracks the attempt and checks the voice through VoiceHelper. On success it saves the
 * project and runs a suspend export built for ExportHelper. Closing goes through finish, which
 * saves under a dialog, asks about a draft, or closes at once once the activity is stopped.
 */
package com.belrofen.video.module.edit.ui.simple

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.util.TimeUtils
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.TalkingPhotoActivityResult
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoCreateExtend.VideoType
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showEasyToast
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardTalkingPhotoPay
import com.belrofen.video.module.common.helper.auth.pay.ActivityResultObserver
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.isExportDurationOffset
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.project.ProjectConfig
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ProjectManager
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getHumanLayer
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isTalkingPhotoHuman
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonLoadingDialog
import com.belrofen.video.module.edit.databinding.ActivitySimpleEditBinding
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.di.setSubTitleLayerVisible
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.LogoFlashHelper
import com.belrofen.video.module.edit.ui.edit.LogoHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.scenes.CoverUpdateHelper
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.belrofen.video.module.edit.ui.simple.voice.SimpleVoiceCatFragment
import com.belrofen.video.module.edit.ui.text.ContentEditFragment
import com.belrofen.video.module.edit.weight.preview.IPreviewController
import com.belrofen.video.module.edit.weight.preview.OperateInfo
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.xiaocydx.sample.launchSafely
import com.belrofen.video.module.common.ui.pay.helper.PayH5H5Control
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.AppLogger
import com.belrofen.video.module.common.forwardExportingActivity
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.videoSize
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ui.edit.CheckResult
import com.belrofen.video.module.edit.ui.edit.ExportParams
import com.belrofen.video.module.edit.ui.edit.SubtitleHelper
import kotlinx.coroutines.CompletionHandler

@Route(path = "/module_edit/simple_edit")
class SimpleEditActivity : BaseActivity(), EditViewCoordinateHelper.OnCoordinateChangeListener,
    VipExportAuthDialog.ActivityResultOwner {
    companion object {
        private const val TAG = "SimpleEditActivity"
    }

    /**
     * Built lazily from binding on first use, so it must not be read before the view binding
     * exists. The same instance is given to contentEditFragment and reports expand and collapse
     * back to this activity through the listener interface.
     */
    private val coordinateHelper: SimpleCoordinateHelper by lazy { SimpleCoordinateHelper(binding) }

    /**
     * The provider is also stored in viewProvider while this property is initialised.
     */
    private val binding: ActivitySimpleEditBinding by
        ViewBindingProvider(ActivitySimpleEditBinding::class.java).also { viewProvider = it }

    override fun getStatusBarColor(): Int = com.belrofen.video.module.common.R.color.colorDark

    override fun getNavBarColor(): Int = com.belrofen.video.module.common.R.color.colorDark

    /**
     * Holds the project, the selected scene, the duration and the save calls that every part of
     * this screen reads.
     */
    private val projectViewModel: ProjectViewModel by viewModels()
    private val categoryTreeModel: CategoryTreeModel by viewModels()
    private val payViewModel: PayViewModel by viewModels()
    private val accountService: AccountService by accountService()

    /**
     * Written into the resource path of every scene that has a human layer in setProject, and
     * passed on to the exporting screen after a successful export.
     */
    @JvmField
    @Autowired(name = "ARG_PATH")
    var photoPath: String? = null

    /**
     * Passed with projectNode to bindProject in initContent; it may be null.
     */
    @JvmField
    @Autowired(name = "ARG_ENTITY")
    var project: ProjectConfigEntity? = null

    @JvmField
    @Autowired(name = "ARG_ADDITION")
    var projectNode: ProjectNode? = null

    /**
     * Null until an eligibility check succeeds; after that setTalkingPhotoPayVisible reuses this
     * value instead of querying the account service again.
     */
    private var showTalkingPhotoPay: Boolean? = null
    /**
     * True between onStop and onStart; while true, finish skips saving and the draft dialog and
     * closes at once.
     */
    private var isStop = false

    /**
     * Draws the export cover and the covers for the updateCover observers; scenesCoverDrawer below
     * is a separate instance given to the view model.
     */
    private val coverDrawer = ScenesCoverDrawer(this)
    /**
     * Holds only the most recently added observer; onActivityResult forwards each result to it.
     */
    private var activityResultObserver: ActivityResultObserver? = null

    /**
     * The script limit is the talking-photo maximum in seconds times 1000, so a limit of 60
     * seconds becomes 60000. It is lazy so that coordinateHelper exists when initContent first
     * builds it.
     */
    private val contentEditFragment: ContentEditFragment by lazy {
        ContentEditFragment.newInstance(
            true,
            ProjectConstants.MAX_TALKING_PHOTO_DURATION_SECOND * 1000,
            coordinateHelper
        )
    }

    private val voiceCatFragment: SimpleVoiceCatFragment by lazy {
        SimpleVoiceCatFragment()
    }

    private val payH5Control = PayH5H5Control(this)

    /**
     * Shared by createVideo and ExportHelper; initContent sets its preview flag and callbacks
     * before any export can start.
     */
    private val voiceHelper: VoiceHelper by lazy {
        VoiceHelper(
            this, lifecycleScope, projectViewModel
        )
    }

    /**
     * Built lazily without locking, so its first read must come from a single thread; here it is
     * read in the duration click handler and in the export lambda.
     */
    private val exportHelper: ExportHelper by lazy(LazyThreadSafetyMode.NONE) {
        ExportHelper(
            this,
            lifecycleScope,
            voiceHelper,
            "0",
            payViewModel,
            projectViewModel,
            1,
            1
        )
    }

    @JvmField
    @Autowired(name = "ARG_CREATE_SOURCE")
    var createVideoSource: String = "talking photo"

    /**
     * Set from ARG_ENTRY in initView, with "0" when that extra is missing. It is sent with the
     * tracking events and to the exporting screen.
     */
    var entrance = "0"
        private set

    private val scenesCoverDrawer by lazy {
        ScenesCoverDrawer(
            this@SimpleEditActivity
        )
    }

    /**
     * isRetry is true only when VoiceHelper's onContinueExport calls back, and it skips subtitle
     * application in createVideoExport. The voice id is persisted before the fast-click guard, so
     * even a rejected double tap keeps the chosen voice.
     */
    private fun createVideo(isRetry: Boolean = false) {
        voiceCatFragment.persistCurrentVoiceId()
        if (ClickUtils.isFastClick(binding.tvGenerate.id)) return
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.net_error)
            return
        }
        // Without a bound project nothing happens; when no scene is selected the first common
        // scene is used, and with neither the method returns.
        val project = projectViewModel.projectFlow.value ?: return
        val scene = projectViewModel.sceneFlow.value ?: project.getCommonScenes().firstOrNull() ?: return

        // 导出时长
        val duration = projectViewModel.getProjectDuration()
        // The export is tracked before any validation, so attempts rejected below are tracked as
        // well.
        ProjectTacker.trackExport(
            projectViewModel.projectNode?.id,
            project,
            duration,
            "0",
            null,
            VideoType.TALKING_PHOTO,
            createVideoSource
        )

        val subtitleContent = scene.getTextData()
        // A scene that uses the user's own voice needs no script. Otherwise an empty script stops
        // here: the fragment's guide tip is shown if possible, and a toast only when it is not.
        if (!scene.isUserVoice() && subtitleContent.isEmpty()) {
            ProjectTacker.trackExportTask(false, "4", 1L, VideoType.TALKING_PHOTO)
            // 文案
            if (!contentEditFragment.showEmptyScriptGuideTips()) showToast(R.string.edit_none_input)
            return
        }

        // 【导出】时长校验最小值
        if (duration < 1) {
            showToast(R.string.talking_photo_input_limit)
            return
        }

        // 【导出】时长校验最大值
        val maxDuration = duration > ProjectConstants.getMaxExportDurationWidthOffset()
        // The limit comes from getMaxExportDurationWidthOffset, while the toast shows
        // getMaxExportDuration in whole minutes by integer division, e.g. 90 seconds shows 1.
        if (maxDuration) {
            ProjectTacker.trackExportTaskMore(
                false,
                "3",
                1L,
                project,
                { it: SceneEntity -> projectViewModel.getSceneDuration(it) },
                VideoType.TALKING_PHOTO
            )
            val tips =
                getString(
                    R.string.edit_export_overtime_minute,
                    ProjectConstants.getMaxExportDuration() / 60
                )
            showEasyToast(tips)
            return
        }

        // 是否有人物组件
        val humanLayer = scene.getHumanLayer()
        // Only a human layer that passes isTalkingPhotoHuman counts; a missing or different human
        // layer makes the final check fail.
        val isHuman = humanLayer != null && humanLayer.isTalkingPhotoHuman()

        // 开始导出流程
        val start: () -> Unit = {
            // 显示loading
            val text = getString(R.string.exporting_video)
            showLoopLoading(
                tips = text,
                labelContent = mutableListOf(
                    getExportLoadingTips(),
                    getStr(R.string.exporting_video_tips1),
                    getStr(R.string.exporting_video_tips2),
                    getStr(R.string.exporting_video_tips3)
                ),
                cancelable = false
            )

            val title = projectViewModel.getTitle()
            val videoSource = if (scene.isUserVoice()) "1" else "0"
            val subContent = run {
                // Joins the non-empty subtitle texts of all common scenes with a full-width
                // semicolon, e.g. "Hi", "" and "Bye" give "Hi；Bye"; skipped scenes leave no
                // separator.
                val contentBuilder = StringBuilder()
                var isFirst = true
                project.getCommonScenes().forEach {
                    val content = it.getSubTittleLayer()?.text?.textData?.takeIf(String::isNotEmpty)
                    content?.let {
                        if (!isFirst) contentBuilder.append("；")
                        contentBuilder.append(it)
                        isFirst = false
                    }
                }
                contentBuilder.toString()
            }
            val voiceId = scene.voice?.resourceId.orEmpty()
            lifecycleScope.launchSafely {
                // Tracking runs in its own coroutine, so the voice check and export below do not
                // wait for its resource lookups.
                talkingPhotoExportTask(
                    voiceCode = voiceId,
                    scene = scene,
                    activity = this@SimpleEditActivity,
                    voiceSource = videoSource,
                    duration = duration,
                    project = project,
                    content = subContent
                )
            }

            ProjectTacker.talkingPhotoTaskSource = videoSource
            ProjectTacker.talkingPhotoDuration = duration
            ProjectTacker.talkingPhotoTaskEntrance = entrance
            ProjectTacker.talkingPhotoContent = getSubContent(project)
            ProjectTacker.talkingPhotoVoiceId = voiceId

            updateProjectCover()

            voiceHelper.checkVoice(project, isTalkingPhoto = true) { checked ->
                if (checked.isSuccess) {
                    // Built only after a successful voice check; the returned suspend lambda does
                    // nothing until one of the branches below invokes it.
                    val createTask = createVideoExport(
                        activity = this@SimpleEditActivity,
                        isRetry = isRetry,
                        project = project,
                        result = checked,
                        title = title,
                        duration = duration,
                        scene = scene
                    )
                    // With an initialised project node the project is saved and exported directly.
                    // Otherwise toUploadCloudUp is called first and the same save-then-export
                    // runs. In both branches a completion with a cause hides the loading and shows
                    // the save-failure toast.
                    if (projectViewModel.isProjectNodeInitialized) {
                        lifecycleScope.launchSafely {
                            createVideoCheckedTask(createTask)
                        }.invokeOnCompletion(onExportException())
                    } else {
                        projectViewModel.toUploadCloudUp()
                        lifecycleScope.launchSafely {
                            createVideoUploadTask(this@SimpleEditActivity, createTask)
                        }.invokeOnCompletion(onUploadCompletion(this@SimpleEditActivity))
                    }
                } else {
                    // A failed check drops the loading; this method shows a toast only when the
                    // network is unavailable.
                    hideLoading()
                    if (!NetworkUtils.isNetworkAvailable(this@SimpleEditActivity)) {
                        showToast(R.string.net_error)
                    }
                }
            }
        }

        // Export starts only when the project has fewer than two common scenes and the chosen
        // scene holds a talking-photo human. One such scene passes; two scenes fail with
        // edit_check_fail even if both hold one.
        if (isHuman && project.getCommonScenes().size < 2) {
            start()
            return
        }
        showToast(R.string.edit_check_fail)
    }


    /** Tracks the talking-photo export click with the voice and the avatar of the scene. */
    private suspend fun talkingPhotoExportTask(
        voiceCode: String,
        scene: SceneEntity,
        activity: SimpleEditActivity,
        voiceSource: String,
        duration: Int,
        project: ProjectConfigEntity,
        content: String
    ) {
        // The voice is looked up only for a numeric voiceCode; otherwise its title and desc are sent empty.
        val voice = voiceCode.toIntOrNull()?.let { getOmpResource(it, ResourceType.VOICE) }
        var avatarResource: OmpResource? = null
        // With no human layer or no resource, the avatar category, id and slug are sent as null.
        val avatarId = scene.getHumanLayer()?.resource?.resourceId
        if (avatarId != null) {
            avatarResource = getOmpResource(avatarId.toInt(), ResourceType.AVATAR)
        }
        val avatarCategory = avatarResource?.categories?.firstOrNull()
        // Duration is sent in milliseconds, e.g. 15 seconds becomes 15000, while videoSize
        // receives the seconds.
        TrackCommon.talkingPhotoExportClick(
            activity.entrance,
            voiceSource,
            duration * 1000L,
            videoSize(project, duration),
            content,
            voiceCode,
            if (voice != null) voice.title else "",
            if (voice != null) voice.desc else "",
            avatarCategory?.slug,
            avatarResource?.id?.toString(),
            avatarResource?.slug
        )
    }

    /** The export of the checked project: the cover is drawn from the scene, success opens the exporting screen. */
    private fun createVideoExport(
        activity: SimpleEditActivity,
        isRetry: Boolean,
        project: ProjectConfigEntity,
        result: CheckResult,
        title: String,
        duration: Int,
        scene: SceneEntity
    ): suspend () -> Unit = {
        val projectNode = projectViewModel.projectNode ?: throw IllegalStateException("projectNode must no to be null")
        if (!isRetry) {
            // Subtitles are applied only on the first attempt; the retry from onContinueExport
            // skips this step.
            SubtitleHelper.applySubtitle(lifecycleScope, project)
        }
        // Extra export duration offset for accounts that qualify for it: 12, all others 0.
        val offset = if (accountService.isExportDurationOffset) 12 else 0
        exportHelper.export(
            ExportParams(
                projectNode,
                payH5Control,
                title,
                project,
                duration,
                result.isCheckedText,
                durationOffsetSecond = offset,
                coverInvoke = { coverDrawer.drawScene(project, scene, false) },
                successExport = { created ->
                    activity.finish()
                    forwardExportingActivity(
                        created.taskId,
                        photoPath,
                        created.coverId,
                        created.estimateExportTime,
                        entrance = entrance,
                        createVideoSource = createVideoSource
                    )
                },
                videoType = VideoType.TALKING_PHOTO,
                talkingPhotoEntrance = entrance,
                createVideoSource = createVideoSource
            )
        )
    }

    /**
     * saveNow finishes before export is invoked, so the export sees the saved project.
     */
    private suspend fun createVideoCheckedTask(export: suspend () -> Unit) {
        projectViewModel.saveNow(true)
        export()
    }

    /** Saving puts the project in the cloud, which gives it the node the export needs. */
    private suspend fun createVideoUploadTask(activity: SimpleEditActivity, export: suspend () -> Unit) {
        projectViewModel.saveNow(true)
        export()
    }

    /**
     * Runs on every completion; only a non-null cause hides the loading and shows the toast. That
     * includes a CancellationException when the job is cancelled.
     */
    private fun onExportException(): CompletionHandler = { e ->
        if (null != e) {
            hideLoading()
            showToast(R.string.edit_save_fail)
        }
    }

    /**
     * Upload completion is handled the same way as export completion.
     */
    private fun onUploadCompletion(activity: SimpleEditActivity): CompletionHandler = onExportException()

    /**
     * A positive remaining count from the plan fills tips5, e.g. 3 gives tips5 with 3; zero, a
     * negative count or no plan info falls back to tips6.
     */
    private fun getExportLoadingTips(): String {
        var tips: (String)? = null
        accountService.bbaoPlanInfo.value?.let {
            tips = if (it.tp_export_times > 0) {
                getString(R.string.exporting_video_tips5, it.tp_export_times)
            } else {
                getString(R.string.exporting_video_tips6)
            }
        }
        return tips ?: getString(R.string.exporting_video_tips6)
    }

    /**
     * Produces the same joined text as the builder inside createVideo; the result is stored on
     * ProjectTacker.
     */
    private fun getSubContent(entity: ProjectConfigEntity): String {
        return entity.getCommonScenes().let {
            val contentBuilder = StringBuilder()
            var isFirst = true
            it.forEach {
                val content = it.getSubTittleLayer()?.text?.textData?.takeIf(String::isNotEmpty)
                content?.let {
                    if (!isFirst) contentBuilder.append("；")
                    contentBuilder.append(it)
                    isFirst = false
                }
            }
            contentBuilder.toString()
        }
    }

    /**
     * Closes through the base finish, so the save flow in the overridden finish is bypassed. It
     * then cancels project recovery and any pending logo flash. Every path that has already saved
     * or declined to save ends here.
     */
    fun finishSelf() {
        super.finish()
        ProjectManager.cancelRecover()
        LogoFlashHelper.cancelLogoFlash()
    }

    /**
     * Sets talkingPhotoEdit on ProjectManager, applies immersive colours and pads the root by the
     * status bar height so content starts below it.
     */
    override fun initView() = with(binding) {
        ProjectManager.talkingPhotoEdit = true
        toImmersive(statusBarColor = com.belrofen.video.module.common.R.color.darkBackgroundContent, navigationBarColor = com.belrofen.video.module.common.R.color.darkBackgroundContent)
        rootView.setPadding(0, DeviceUtils.getStatusBarHeight(this@SimpleEditActivity), 0, 0)
        entrance = intent.getStringExtra("ARG_ENTRY") ?: "0"

        // Closing goes through the overridden finish and so through the save flow.
        ivClose.setOnClickListener { finish() }
        ivChevron.setOnClickListener { coordinateHelper.expandHead() }
        tvGenerate.corners()
        tvGenerate.setOnClickListener { this@SimpleEditActivity.createVideo() }

        tvComplete.corners()
        tvComplete.setOnClickListener { coordinateHelper.expandHead() }
        ivTalkingPhotoPay.setOnClickListener {
            forwardTalkingPhotoPay("editing page")
        }
        setTalkingPhotoPayVisible()

        // isPurchased is true when the project is longer than the plan's duration, with a missing
        // plan counted as 0, e.g. a 30-second project against 20 gives true.
        tvDuration.setOnClickListener {
            val isPurchased =
                (accountService.bbaoPlanInfo.value?.duration ?: 0) < projectViewModel.getProjectDuration()
            TrackCommon.timeBenefitConsumeClick("talking photo", isPurchased)
            val offset = if (accountService.isExportDurationOffset) 12 else 0

            exportHelper.showPurchaseDialog(
                projectDuration = projectViewModel.getProjectDuration(),
                durationOffsetSecond = offset,
                videoType = VideoType.TALKING_PHOTO,
                createVideoSource = "talking photo",
                callback = { payH5Control.openH5Pay() }
            )
        }
        // Activating an operation in the preview expands the head; deactivation changes nothing.
        previewer.setOnOperateChangeListener(object : IPreviewController.OnOperateChangeListener {
            override fun onOperateChanged(info: OperateInfo?, active: Boolean) {
                if (active) coordinateHelper.expandHead()
            }
        })

        // The ratio is the usable height divided by the width; e.g. 1080 wide and 2160 high with a
        // 120 bar gives 2040/1080, about 1.89.
        val navigationBarHeight = DeviceUtils.getNavigationBarHeight(this@SimpleEditActivity)
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels =
            resources.displayMetrics.heightPixels - navigationBarHeight
        var ratio: Float = heightPixels.toFloat() / widthPixels
        AppLogger.log(TAG, "widthPixels: $widthPixels heightPixels: $heightPixels NavigationBarHeight: $navigationBarHeight ratio: $ratio")
        // Below 1.6 the previewer gets 13:6 and from 1.6 up to 2 it gets 13:8. At 2 or above the
        // layout's own ratio stays.
        if (ratio < 1.6f) {
            val playerView = previewer
            val layoutParams = playerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "13:6"
            playerView.layoutParams = layoutParams
        }else if(ratio < 2f){
            val playerView = previewer
            val layoutParams = playerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "13:8"
            playerView.layoutParams = layoutParams
        }

        // 内容编辑组件
        initContent()

    }

    /**
     * Both the logo and its close button call clickLogo with the same arguments. setProject calls
     * this for each project, replacing the listeners.
     */
    private fun setLogo() {
        LogoHelper.setLogo(binding.logoGroup, binding.ivLogo, binding.previewer)

        this@SimpleEditActivity.binding.ivLogo.setOnClickListener {
            LogoHelper.clickLogo(this, binding.logoGroup, 1, 2)
        }

        this@SimpleEditActivity.binding.ivLogoClose.setOnClickListener {
            LogoHelper.clickLogo(this, binding.logoGroup, 1, 2)
        }

    }

    /**
     * commitAllowingStateLoss keeps the transactions from being rejected when state has already
     * been saved.
     */
    @SuppressLint("CommitTransaction")
    private fun initContent() {
        supportFragmentManager.beginTransaction().replace(
            com.belrofen.video.module.edit.R.id.contentContainer, contentEditFragment,
            contentEditFragment::class.simpleName
        ).commitAllowingStateLoss()

        supportFragmentManager.beginTransaction().replace(
            com.belrofen.video.module.edit.R.id.resourceContainer,
            voiceCatFragment,
            SimpleVoiceCatFragment::class.simpleName
        ).commitAllowingStateLoss()
        // Fetches the category tree only when the shared manager has none yet.
        if (CategoryTreeManager.instance.tree == null) categoryTreeModel.fetch()

        coordinateHelper.addOnCoordinateChangeListener(contentEditFragment)
        coordinateHelper.addOnCoordinateChangeListener(this@SimpleEditActivity)
        // The voice list is visible when no scene is selected yet or when the scene does not use
        // the user's voice.
        coordinateHelper.resourceContainerGetVisible = {
            val scene = projectViewModel.sceneFlow.value
            scene == null || !scene.isUserVoice()
        }

        voiceHelper.isPreview = false
        // Clears the voice fragment's project, then reruns createVideo with isRetry true.
        voiceHelper.onContinueExport = {
            voiceCatFragment.onProjectSet(null)
            createVideo(true)
        }

        voiceHelper.onTextCheck = {
            contentEditFragment.setIllegalText(it)
        }

        // setProject hides this loading on each projectFlow emission, a null project included.
        showLoading()
        projectViewModel.bindProject(project, projectNode, -1L, proType = 2)
    }

    /**
     * Every close path passes through here. When stopped it closes at once. Otherwise it marks the
     * project as saved or exported and gives showSaveDraftDialog a chance to take over. If that
     * declines, the project is saved under a loading dialog.
     */
    override fun finish() {
        if (isStop) {
            finishSelf()
            return
        }

        ProjectConfig.projectSaveOrExported = true
        if (showSaveDraftDialog()) return
        updateProjectCover()

        val dialog =
            CommonLoadingDialog.create(this, getString(R.string.edit_saving)).apply {
                setCanceledOnTouchOutside(false)
                show()
            }

        // Back on the dialog cancels the save and clears the flag. The cancelled job still
        // completes, so the dialog is dismissed and finishSelf runs either way.
        val job =
            lifecycleScope.launchSafely {
                projectViewModel.checkSave()
            }
        dialog.onBackPress {
            job.cancel()
            ProjectConfig.projectSaveOrExported = false
        }
        job.invokeOnCompletion {
            dialog.dismiss()
            finishSelf()
        }
    }

    /**
     * Uses the cover file of the first common scene; with no project, no scenes or no cover file
     * nothing is updated.
     */
    private fun updateProjectCover() {
        projectViewModel.projectFlow.value?.getCommonScenes()?.firstOrNull()?.coverFile?.let {
            projectViewModel.updateProjectCover(it)
        }
    }

    /**
     * The button is shown when the result is valid, sign is 1, and vipType is either 1, or 2 with
     * a feature code other than "talking-photo-times". A collapsed head or a failed check hides
     * it. After a failure the cached value stays null, so the next call asks again.
     */
    private fun setTalkingPhotoPayVisible() {
        if (showTalkingPhotoPay == null) {
            lifecycleScope.launchSafely {
                (accountService.checkActivityForResult() as TalkingPhotoActivityResult).let {
                    showTalkingPhotoPay =
                        it.isValid && it.sign == 1 && (it.vipType == 1 || (it.vipType == 2 && it.featureCode != "talking-photo-times"))
                }
            }.invokeOnCompletion { throwable ->
                if (coordinateHelper.isCollapseHead || throwable != null) {
                    binding.ivTalkingPhotoPay.visibility = View.GONE
                } else {
                    val talkingPhotoPay = showTalkingPhotoPay ?: false
                    binding.ivTalkingPhotoPay.visibility =
                        if (talkingPhotoPay) View.VISIBLE else View.GONE
                }
            }
        } else {
            // Non-null here because this branch runs only after a successful check stored the
            // value.
            binding.ivTalkingPhotoPay.visibility =
                if (showTalkingPhotoPay!!) View.VISIBLE else View.GONE
        }
    }

    /**
     * Collects projectFlow into setProject and the duration flow into setDuration in
     * lifecycleScope, so both keep running until the activity's scope is cancelled.
     */
    override fun initObserve() {
        super.initObserve()
        // Set before the flows are collected, so the view model has a drawer when the project
        // arrives.
        projectViewModel.scenesCoverDrawer = scenesCoverDrawer
        projectViewModel.projectFlow.onEach(::setProject).launchIn(lifecycleScope)
        projectViewModel.projectDurationFlow.onEach(::setDuration)
            .launchIn(lifecycleScope)

        // Null events are ignored; only the current scene's cover is redrawn, and both a project
        // and a selected scene are needed.
        projectViewModel.updateCover.observe(this@SimpleEditActivity) {
            it ?: return@observe
            val project = projectViewModel.projectFlow.value ?: return@observe
            val scene = projectViewModel.sceneFlow.value ?: return@observe
            CoverUpdateHelper.updateCover(this, coverDrawer, project, arrayListOf(scene))
        }

        projectViewModel.updateAllCover.observe(this@SimpleEditActivity) {
            it ?: return@observe
            val project = projectViewModel.projectFlow.value ?: return@observe
            CoverUpdateHelper.updateAllCover(this, coverDrawer, project)
        }

        // The mode value itself is not read; each change hides the voice list for a user-voice
        // scene and shows it otherwise.
        projectViewModel.scriptEditMode.observe(this@SimpleEditActivity) {
            val scene = projectViewModel.sceneFlow.value ?: return@observe
            binding.resourceContainer.visibility = if (scene.isUserVoice()) View.GONE else View.VISIBLE
        }

        projectViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Runs for each projectFlow emission and always hides the loading first. A null project or one
     * without common scenes stops there; otherwise the first scene becomes the selected scene.
     */
    private fun setProject(entity: ProjectConfigEntity?) {
        hideLoading()
        entity?.let {
            val scene = it.getCommonScenes().firstOrNull() ?: return@let
            // Human layers are locked against selection and their scene's resource path is set to
            // photoPath; all other layers are made selectable.
            for (component in it.getCommonScenes()) {
                for (layer in component.layers) {
                    if (layer.isHuman()) {
                        component.resource?.path = photoPath
                        layer.selectAble = false
                    } else {
                        layer.selectAble = true
                    }
                }
            }

            projectViewModel.setScene(scene)
            binding.previewer.setScene(it, scene)

            // The listener is removed before isChecked is set, so restoring the stored subtitle
            // visibility does not call setSubTitleLayerVisible; it is attached again afterwards.
            binding.switchSubtitle.setOnCheckedChangeListener(null)
            binding.switchSubtitle.isChecked = scene.getSubTittleLayer()?.visible == true
            binding.switchSubtitle.setOnCheckedChangeListener { _, isChecked ->
                binding.previewer.setSubTitleLayerVisible(isChecked, contentEditFragment.getContent())
            }

            setLogo()

        }
    }

    /**
     * E.g. 75 seconds becomes 75000 ms and is shown as 01:15 with the mm:ss pattern.
     */
    private fun setDuration(seconds: Int) {
        seconds.let {
            val formatTime = TimeUtils.formatTime(it * 1000L, "mm:ss")
            binding.tvDuration.setCurrentDuration(it)
            binding.tvEditDuration.text = formatTime
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the observer registered through addActivityResultObserver, if
        // there is one.
        activityResultObserver?.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Flashes the logo close button and re-evaluates the pay button, which
     * setTalkingPhotoPayVisible keeps hidden while the head is collapsed.
     */
    override fun onExpand() {
        LogoFlashHelper.triggerLogoFlash(binding.ivLogoClose)
        setTalkingPhotoPayVisible()
    }

    /**
     * Stops the voice preview and hides the pay button while the head is collapsed.
     */
    override fun onCollapse() {
        voiceCatFragment.stopPlay()
        binding.ivTalkingPhotoPay.visibility = View.GONE
    }

    /**
     * A collapsed head is expanded first; back reaches the default handling only when the head is
     * already expanded.
     */
    override fun onBackPressed() {
        if (coordinateHelper.isCollapseHead) {
            coordinateHelper.expandHead()
            return
        }
        super.onBackPressed()
    }

    /**
     * Returns true when it has taken over closing: unchanged projects close at once, and changed
     * ones that pass checkCreate get a save-or-discard dialog. false tells finish to save by
     * itself; that covers a destroyed or finishing activity and a failed checkCreate. Save calls
     * finish again, and discard closes without saving.
     */
    private fun showSaveDraftDialog(): Boolean {
        if (isDestroyed || isFinishing) return false

        if (!projectViewModel.projectConfigIsChanged()) {
            finishSelf()
            return true
        }

        if (!projectViewModel.checkCreate()) return false

        CommonDialog.create(
            this@SimpleEditActivity,
            getStr(R.string.edit_is_save_project_draft),
            getStr(R.string.edit_save),
            getStr(R.string.edit_no_save)
        ).apply {
            setOnYesClickListener {
                dismiss()
                finish()
            }
            setOnNoClickListener {
                dismiss()
                finishSelf()
            }
            show()
        }
        return true
    }

    /**
     * Does nothing once the activity is destroyed or finishing; both buttons close without saving.
     */
    fun showNoEnoughTips() {
        if (isDestroyed || isFinishing) return
        CommonDialog.create(
            this@SimpleEditActivity,
            getStr(R.string.edit_no_enough_space_and_add),
            getStr(R.string.project_space_add_short),
            getStr(R.string.ps_quit_audio), getStr(R.string.space_not_enough_tisp)
        ).apply {
            setOnNoClickListener {
                dismiss()
                finishSelf()
            }
            setOnYesClickListener {
                dismiss()
                finishSelf()
            }
        }.show()
    }

    /**
     * Retry runs checkCreate again; cancel closes without saving.
     */
    fun showRetrySaveDialog() {
        if (isDestroyed || isFinishing) return

        CommonDialog.create(
            this,
            getStr(R.string.edit_save_fail_and_retry),
            getStr(R.string.retry),
            getStr(R.string.cancel),
        ).apply {
            setOnYesClickListener {
                dismiss()
                projectViewModel.checkCreate()
            }
            setOnNoClickListener {
                dismiss()
                this@SimpleEditActivity.finishSelf()
            }
            show()
        }
    }

    /**
     * Replaces any earlier observer, so only one receives results.
     */
    override fun addActivityResultObserver(observer: ActivityResultObserver) {
        activityResultObserver = observer
    }

    override fun removeActivityResultObserver(observer: ActivityResultObserver) {

    }

    override fun onStart() {
        super.onStart()
        // Cleared on start, so finish uses the save flow again.
        isStop = false
    }

    override fun onStop() {
        super.onStop()
        // Set on stop, so a finish while stopped closes through finishSelf without saving.
        isStop = true
    }
}
