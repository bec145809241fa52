/*
 * Runs the project editing screen. It takes a project, or its cloud node, from the launch extras
 * and binds it through ProjectViewModel. It then follows the project and scene flows to fill the
 * preview board, the main resource tabs and the per-layer sub tabs. Selecting a layer switches the
 * bottom bar to sub tabs, whose visibility and enabled state updateSubTabStates works out from
 * that layer. Export and timeline preview both pass VoiceHelper's voice check first. Export then
 * starts at once or after a cloud upload, while preview downloads fonts, media and real-human
 * videos before opening MainNleActivity. Leaving goes through finish(), which may ask about the
 * draft, wait for uploads and save before finishSelf() closes the screen.
 */
package com.belrofen.video.module.edit.ui

import androidx.activity.result.contract.ActivityResultContracts
import com.belrofen.video.module.edit.di.mirror
import com.belrofen.video.module.common.api.ProjectApi
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.edit.ui.edit.getDefaultSubTabs
import com.google.android.material.tabs.TabLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.helper.auth.pay.ActivityResultObserver
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.ui.pay.helper.PayH5H5Control
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonLoadingDialog
import com.belrofen.video.module.edit.databinding.ActivityEditBinding
import com.belrofen.video.module.edit.di.BitrateExporter
import com.belrofen.video.module.edit.di.TemplateExporter
import com.belrofen.video.module.edit.models.ResourceTabContent
import com.belrofen.video.module.edit.models.isLayerTab
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.SignDialog
import com.belrofen.video.module.edit.ui.edit.TabAnimation
import com.belrofen.video.module.edit.ui.edit.TemplateV2ViewModel
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.edit.VoiceMatcher
import com.belrofen.video.module.edit.ui.edit.mask.MaskFragment
import com.belrofen.video.module.edit.ui.edit.mask.MaskViewHelper
import com.belrofen.video.module.edit.ui.guide.EditGuide1Fragment
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideMask
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.guide.GuideViewModel
import com.belrofen.video.module.edit.ui.preview.vm.EditPreviewViewModel
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.belrofen.video.module.edit.ui.text.ContentEditFragment
import com.belrofen.video.module.edit.ui.text.script.EditAIScriptDialog
import com.belrofen.video.module.edit.vm.LayoutViewModel
import com.belrofen.video.module.edit.vm.UploadViewModel
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.res.R
import kotlinx.coroutines.launch
import androidx.core.view.isInvisible
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.omp.OmpTrack
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.services.OnCropResultListener
import com.belrofen.video.module.common.services.cropService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.ex.enableCutout
import com.belrofen.video.module.edit.track.ExportTracker
import com.ws.libs.utils.Base64Utils
import com.ws.libs.utils.KeyboardUtils
import com.xiaocydx.sample.launchSafely
import com.belrofen.video.module.common.isExportDurationOffset
import com.belrofen.video.module.common.omp.BatchPackDownloadHelper
import com.belrofen.video.module.common.omp.BatchPackDownloadListener
import com.belrofen.video.module.common.project.getOmpResource
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.edit.track.PreviewFailure
import com.belrofen.video.module.edit.ui.preview.MainNleActivity
import com.belrofen.video.module.edit.ui.preview.vm.SceneTTS
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.Request
import com.belrofen.video.module.common.project.getTextLayer
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ui.edit.CheckResult
import com.belrofen.video.module.edit.ui.edit.ExportParams
import com.belrofen.video.module.edit.ui.preview.helper.NleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.project.ProjectManager
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.project.saveRecentlyUseAvatar
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.ex.getTtsDurationMs
import com.belrofen.video.module.edit.models.TabContent
import com.belrofen.video.module.edit.ui.edit.LogoFlashHelper
import com.belrofen.video.module.edit.ui.text.setText
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.ui.VideoTrimSelectorActivity
import com.belrofen.video.module.edit.di.setSubTitleLayerVisible
import com.belrofen.video.module.edit.ex.isShowReplaceCover
import com.belrofen.video.module.edit.models.isTextTab
import com.belrofen.video.module.edit.ui.edit.FinishTab
import com.belrofen.video.module.edit.ui.music.MusicActivity
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.MediaUtils
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.project.isValid
import kotlin.jvm.JvmField
import com.luck.picture.lib.entity.LocalMedia
import app.picker.callback.MediaFilterPredicate
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.extensions.showEasyToast
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.isRealDynamicSubtitle
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.services.pictureSelectService
import com.belrofen.video.module.edit.di.moveBack
import com.belrofen.video.module.edit.di.moveBackMost
import com.belrofen.video.module.edit.di.moveForeHand
import com.belrofen.video.module.edit.di.moveFront
import com.belrofen.video.module.edit.di.removeLayer
import com.belrofen.video.module.edit.di.removeSelect
import com.belrofen.video.module.edit.models.isHumanTab
import com.belrofen.video.module.edit.models.isVoice
import com.belrofen.video.module.edit.track.PreviewTracker
import com.belrofen.video.module.edit.ui.edit.AdjustTab
import com.belrofen.video.module.edit.ui.edit.ClearDynamicSubtitle
import com.belrofen.video.module.edit.ui.edit.CropTab
import com.belrofen.video.module.edit.ui.edit.CutOut
import com.belrofen.video.module.edit.ui.edit.MaskTab
import com.belrofen.video.module.edit.ui.edit.MoveBackMost
import com.belrofen.video.module.edit.ui.edit.MoveBackTab
import com.belrofen.video.module.edit.ui.edit.MoveForeHand
import com.belrofen.video.module.edit.ui.edit.MoveFrontTab
import com.belrofen.video.module.edit.ui.edit.PreViewTab
import com.belrofen.video.module.edit.ui.edit.Remove
import com.belrofen.video.module.edit.ui.edit.ReplaceHuman
import com.belrofen.video.module.edit.ui.edit.ReplaceTab
import com.belrofen.video.module.edit.ui.edit.RetryTab
import com.belrofen.video.module.edit.ui.edit.SignTab
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.belrofen.video.module.edit.ui.edit.TextAnimationTab
import com.belrofen.video.module.edit.ui.edit.TextFont
import com.belrofen.video.module.edit.ui.edit.TextFontSize
import com.belrofen.video.module.edit.ui.edit.TextStyle
import com.belrofen.video.module.edit.ui.edit.TextTemplate
import com.belrofen.video.module.edit.ui.edit.VolumeTab
import com.belrofen.video.module.edit.ui.edit.volume.VolumeSetFragment
import com.belrofen.video.module.res.R as CR
import com.ws.libs.utils.DeviceUtils
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.forwardExportingActivity
import com.belrofen.video.module.common.forwardSpaceAddPage
import com.belrofen.video.module.common.utils.IPCheckHelper
import com.belrofen.video.module.edit.di.setSticker
import com.belrofen.video.module.edit.models.isStickerTab
import com.belrofen.video.module.edit.ui.edit.LogoHelper
import com.belrofen.video.module.edit.ui.edit.ToastSpaceResult
import com.belrofen.video.module.edit.ui.guide.export.EditExportGuideFragment
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.res.R as ResR
import androidx.core.view.isVisible
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.edit.ex.enableCutoutTab
import com.belrofen.video.module.edit.ex.showCutoutTab
import com.belrofen.video.module.edit.ex.isMoveBackAble
import com.belrofen.video.module.edit.ex.isMoveFrontAble
import com.belrofen.video.module.edit.models.isAvatar
import com.belrofen.video.module.edit.models.isBackGround
import com.belrofen.video.module.edit.models.isImport
import com.belrofen.video.module.edit.models.isMusic
import com.belrofen.video.module.edit.models.isTemplate
import com.belrofen.video.module.edit.models.isTemplateV2
import com.belrofen.video.module.edit.ui.voice.VoiceListBottomFragment
import kotlin.math.min
import android.view.MotionEvent
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.project.ProjectConfig
import com.belrofen.video.module.common.project.TrimInfo
import com.belrofen.video.module.common.ui.VideoTrimInfo
import com.belrofen.video.module.edit.track.EditPageTracker
import com.belrofen.video.module.edit.ui.edit.CreateVideoObserver
import com.cydalin.drive.defined.ErrorCode
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import com.belrofen.video.module.common.account.setOnLoginClickListener
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.omp.ResourcePagesModel
import com.belrofen.video.module.common.project.hasHuman
import com.belrofen.video.module.edit.ex.ProjectConfigEx
import com.belrofen.video.module.edit.ex.getDesignerBitrate
import com.belrofen.video.module.edit.ex.isIncludeTransparentBackground
import com.ws.libs.utils.corners
import androidx.lifecycle.whenResumed
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.edit.di.updateLayer
import com.belrofen.video.module.edit.ex.isCloud
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView

/**
 * Implements the board's remove and operate callbacks, the coordinate helper's expand and collapse
 * callbacks, the guide step hooks and the activity-result owner asked for by VipExportAuthDialog,
 * so each of these reports back into this screen.
 */
@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener, BoardView.OnSelectRemoveListener,
   EditViewCoordinateHelper.OnCoordinateChangeListener, GuideStep, VipExportAuthDialog.ActivityResultOwner {
   // The provider is registered with the base activity, which inflates the layout from it
   val binding by ViewBindingProvider(ActivityEditBinding::class.java).also { setViewProvider(it) }

   /**
    * Holds one observer at a time: addActivityResultObserver replaces it, and onActivityResult
    * forwards every result to it after the screen's own handling.
    */
   private var activityResultObserver: ActivityResultObserver? = null

   /**
    * Created on first use by showDynamicSubtitleBottomDialog. From then on it is listed with the
    * tab panels whenever panels are hidden by touch or by hideResourceContainer.
    */
   private var dynamicSubtitleBottomFragment: DynamicSubtitleBottomFragment? = null

   /**
    * Marked for ARouter injection from ARG_EXTRA. Its titles feed the template V2 title live data,
    * its warning message opens a dialog in initView, and it is passed on to export, preview and
    * tracking.
    */
   @Autowired(name = "ARG_EXTRA")
   @JvmField
   var editExtraEntity: EditExtraEntity? = null

   /**
    * Marked for injection from ARG_ENTRY, then replaced by setProject on each projectFlow
    * emission. Most methods read the current project here and return early while it is null.
    */
   @Autowired(name = "ARG_ENTRY")
   @JvmField
   var projectEntity: ProjectConfigEntity? = null

   /**
    * When true, initView opens the voice panel 800 ms after the view is set up.
    */
   @Autowired(name = "ARG_OPEN_VOICE_LAYER")
   @JvmField
   var isOpenVoiceLayer: Boolean = false

   /**
    * Marks the first edit entry as done in initView, but only when no guide is shown and the
    * stored first-edit flag is still unset.
    */
   @Autowired(name = "ARG_BOOL")
   @JvmField
   var isFromCreateVideo: Boolean = false

   /**
    * Holds the project, its flows and the save and upload state. The same instance is shared with
    * the voice helper and the export helper and handed out through projectViewModel().
    */
   val projectViewModel by viewModels<ProjectViewModel>()

   /**
    * Receives every layer operation reported to onOperateChange.
    */
   private val layerViewModel by viewModels<LayoutViewModel>()

   /**
    * Runs cutouts and the timeline preview. Its cutout and TTS live data are observed in
    * initObserve, and its loading observer drives the preview's loading dialog apart from the
    * screen's own loading.
    */
   private val editPreviewViewModel by viewModels<EditPreviewViewModel>()

   /**
    * Cuts the hollow over the export button after the guide's AI script result comes back.
    */
   private val guideViewModel by viewModels<GuideViewModel>()

   /**
    * Asked before export, preview and exit whether uploads are still running; when they are, it
    * shows an alert whose action runs the same step again.
    */
   private val uploadViewModel by viewModels<UploadViewModel>()

   private val accountService by accountService()

   private val templateV2ViewModel by viewModels<TemplateV2ViewModel>()

   /**
    * Created on first use. Export and preview each set isPreview, isCheckViolation and
    * onContinueExport before calling checkVoice, because they share this one helper; its other
    * callbacks are set in initView.
    */
   private val voiceHelper by lazy(LazyThreadSafetyMode.NONE) { VoiceHelper(this, lifecycleScope, projectViewModel) }

   /**
    * Bound to each project in setProject and given to projectViewModel in initObserve. It is
    * paused when the voice panel opens or an export starts, and resumed through resumeMatch.
    */
   private val voiceMatcher by lazy(LazyThreadSafetyMode.NONE) { VoiceMatcher(this) }

   /**
    * True when onCreate gets a saved state. It then makes initObserve load the project with the
    * cloud lock check.
    */
   private var hasCreateAgain = false

   /**
    * True between onPause and onResume. While it is set, finish() closes the screen at once
    * without the draft, upload or save steps.
    */
   private var isPause = false

   /**
    * Stays -1 unless ARG_ID supplies a value; it is passed unchanged to bindProject.
    */
   @Autowired(name = "ARG_ID")
   @JvmField
   var resourceID: Long = -1L

   /**
    * Entry kind as a string. The value "3" makes the first load check the cloud lock, and the
    * value is passed to export, preview, tracking and voice matching.
    */
   @Autowired(name = "ARG_TYPE")
   @JvmField
   var enterType: String = "0"

   @Autowired(name = "ARG_CREATE_SOURCE")
   @JvmField
   var createVideoSource: String = "default"

   /**
    * Sub tab positions in binding.subTab match these indices, because initTabs adds exactly one
    * tab per entry in this order; both state-update loops index this list by tab position.
    */
   private val subTabs by lazy(LazyThreadSafetyMode.NONE) { getDefaultSubTabs() }

   /**
    * Full list of main tabs. initMainTabs filters it into tabContents, and the filter keeps the
    * same TabContent objects, so a panel fragment a tab has created survives rebuilding.
    */
   private val originTabContents = ResourceTabContent.get()

   /**
    * Tabs shown now, in tab order, so a TabLayout position or an index found by indexOfFirst
    * addresses this list directly.
    */
   private var tabContents = ArrayList(originTabContents)

   /**
    * Passed into every export, and opened by the purchase dialog's callback in
    * onDigitalAvatarClick.
    */
   private var payH5Control: PayH5H5Control = PayH5H5Control(this)

   val catTreeModel by viewModels<CategoryTreeModel>()

   /**
    * Position multiplier for the next added sticker. setStickSelectListener resets it to 1 and
    * translateSticker multiplies it by stickerFactor after each add, so added stickers move by
    * 1.0, 1.05, 1.1025 and so on.
    */
   private var stickerOffset = 1.0f

   private val stickerFactor = 1.05f

   /**
    * Request code used for MainNleActivity. When that result returns and the export guide has not
    * been shown yet, a project with a human gets the export guide.
    */
   internal val previewRequestCode = 0x123

   /**
    * These buttons are only the starting handlers. The errorLiveData observer replaces the yes
    * handler and showRetrySaveDialog replaces both, so the buttons do what the last of these set.
    */
   private val retryDialog by lazy(LazyThreadSafetyMode.NONE) {
      CommonDialog.create(this, getStr(R.string.edit_load_fail_and_retry), getStr(R.string.retry), getStr(R.string.cancel))
         .apply {
            // Loads the project again with the cloud lock check.
            onYesClickListener = {
               dismiss()
               getProject(true)
            }
            // Cancelling here leaves through finish(), which runs the full exit flow.
            onNoClickListener = {
               dismiss()
               finish()
            }
         }
   }

   private val signDialog by lazy(LazyThreadSafetyMode.NONE) { SignDialog(this) }

   /**
    * Content and script editor placed in contentLayout by initView. It shares coordinateHelper and
    * also listens to its coordinate changes.
    */
   private val contentEditFragment by lazy { ContentEditFragment.newInstance(coordinateHelper = coordinateHelper) }

   private val payViewModel by viewModels<PayViewModel>()

   /**
    * Checks the script content and runs the export. It reports file-check and failure events
    * through the callbacks that initView sets.
    */
   private val exportHelper by lazy(LazyThreadSafetyMode.NONE) {
      ExportHelper(this, lifecycleScope, voiceHelper, enterType, payViewModel, projectViewModel, 0, 2)
   }

   /**
    * Exports a scene or the project as a template from the test buttons; initView shows that group
    * only when LanguageInstance.isDesigner() is true.
    */
   private val templateExporter = TemplateExporter(this)

   /**
    * Lets the tester pick an export bitrate, which onBitrateClick writes into the bitrate label.
    */
   private val bitrateExporter = BitrateExporter(this)

   /**
    * Shared with maskFragment, which receives this helper when it is created, so the panel and the
    * overlay on binding.vMask work on one helper.
    */
   private val maskHelper by lazy { MaskViewHelper(binding.vMask, binding.previewer) }

   private val maskFragment by lazy {
      MaskFragment().apply { maskViewHelper = maskHelper }
   }

   private val volumeSetFragment by lazy { VolumeSetFragment() }

   /**
    * One instance is kept so initMainTabs can remove and then re-add the same listener while
    * rebuilding the tabs.
    */
   private val tabSelectListener by lazy { tabSelectCallback() }

   private val subTabSelectListener by lazy { subTabSelectCallback() }

   /**
    * Switches the bottom bar between the main tabs (showFirst) and the sub tabs of a selected
    * layer (showSecond).
    */
   private val tabAnimation by lazy { TabAnimation(binding.mainTab, binding.subTab) }

   private val coordinateHelper by lazy {
      EditViewCoordinateHelper(binding)
   }

   /**
    * Shown by finish() while the project saves. Back on it cancels the save job, and its
    * completion handler dismisses it.
    */
   private val savingDialog by lazy(LazyThreadSafetyMode.NONE) {
      CommonLoadingDialog.create(this, getString(R.string.edit_saving)).apply {
         setCanceledOnTouchOutside(false)
      }
   }

   /**
    * Given to the guide's AI script dialog; its result makes onGuideActivityResult write the
    * guide's AI texts into the first two scenes.
    */
   private val guideActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      onGuideActivityResult(it)
   }

    /**
     * Its result carries the chosen trim window, which onVideoTrimSelected writes into the
     * selected layer.
     */
    private val videoTrimSelectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onVideoTrimSelected(it)
        }

   /**
    * Also handed to projectViewModel for scene covers, and used by export to draw the first scene
    * as the cover.
    */
   private val scenesCoverDrawer by lazy { ScenesCoverDrawer(this) }

   /**
    * Stays true until the first export click of this screen has been tracked, then flips to false
    * so the event is sent only once.
    */
   private var isFirstExportClickDone = true

   /**
    * While false, the keyboard padding listener installed in initView does nothing;
    * setFixAndroidBug5497 switches it.
    */
   private var isFixAndroidBug5497 = true

   private val launchMusicResult =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
         onMusicResult(it)
      }

   /**
    * Shared by the storage prompts. setSpaceShow and showNoEnoughTips overwrite its texts and
    * handlers each time, so these defaults only hold until one of them runs.
    */
   private val spaceDialog by lazy {
      CommonDialog.create(this, getStr(R.string.space_not_enough_title),
         getStr(R.string.project_space_add_short), getStr(R.string.common_i_know), getStr(R.string.space_not_enough_tisp))
         .apply {
            onYesClickListener = {
               dismiss()
               forwardSpaceAddPage(this@EditActivity, EnterType.UPLOAD_MATERIAL_NO_SPACE, 2, requestCode = 66)
            }
            onNoClickListener = {
               dismiss()
            }
         }
   }

   private var mask: GuideMask? =
      EditGuide1Fragment.newInstance() as GuideMask

   /**
    * Registers this screen, the content editor and an AI script dialog with GuideManager.
    * setProject calls this for every project it receives.
    */
   private fun addGuide() {
      GuideManager.addGuide(this)
      GuideManager.addGuide(contentEditFragment)
      GuideManager.addGuide(
         EditAIScriptDialog(
            this, "",
            0, guideActivityResult
         )
      )
   }

    /**
     * assistedFunction is true when the head collapses. It hides the project controls, shows the
     * confirm button and clears ivClose's selected flag, which clickClose reads to choose between
     * finishing and expanding.
     */
    private fun changeControlUi(assistedFunction: Boolean) {
        with(binding) {
            previewer.unSelect()
            groupProjectHandle.isInvisible = assistedFunction
            tvConfirm.isInvisible = !assistedFunction
            ivClose.isSelected = !assistedFunction
        }
    }

    /**
     * Returns false when there is no project or a scene lacks script. Otherwise it stores the
     * editor's pending cover, if there is one, and returns true.
     */
    private fun checkCreateVideo(): Boolean {
        val entity = projectEntity ?: return false
        KeyboardUtils.hideSoftInput(this@EditActivity)
        if (!checkProjectContent(entity)) return false
        val coverPath = contentEditFragment.getCoverFile() ?: return true
        projectViewModel.updateProjectCover(coverPath)
        return true
    }

    private fun checkProjectContent(projectConfigEntity: ProjectConfigEntity): Boolean {
        // The check gives a pass flag and the index of the failing scene. That scene is made
        // current so the user lands on the empty script.
        val (isHaveScriptPlaceHold, index) = exportHelper.checkContent(projectConfigEntity)
        if (!isHaveScriptPlaceHold) {
            ProjectTacker.trackExportTask(
                isSuccess = false,
                failReason = "4",
                duration = 1L,
                videoType = VideoCreateExtend.VideoType.DEFAULT
            )
            val scene = projectConfigEntity.getCommonScenes().getOrNull(index)
            if (scene != null) {
                projectViewModel.setScene(scene)
            }
            // With the head fully expanded only a toast is shown. Otherwise the editor's
            // empty-script tips are tried first, and the toast appears only when they are not
            // shown.
            if (coordinateHelper.isFullHead()) {
                showToast(R.string.edit_none_input)
            } else {
                if (!contentEditFragment.showEmptyScriptGuideTips()) {
                    showToast(R.string.edit_none_input)
                }
            }
            return false
        }
        return true
    }

    /**
     * Clears the dynamic subtitles of every scene, not only the current one, but it starts only
     * when the current scene has a subtitle layer. That layer is redrawn, then the project and
     * every scene cover are saved again.
     */
    private fun clearDynamicSubtitle() {
        val layer = currentScene?.getSubTittleLayer() ?: return
        projectEntity?.getCommonScenes()?.forEach {
            val subTittle = it.getSubTittleLayer()
            subTittle?.dynamicSubtitles = null
        }
        previewer().update(layer)
        previewer().unSelect()
        // 操作后展示第一个
        tabAnimation.showFirst()
        projectViewModel.saveProject()
        projectViewModel.updateAllSceneCover()
        OmpTrack.dynamicSubtitleEdit("remove_effect")
    }

    /**
     * 点击关闭
     */
    private fun clickClose() {
        if (binding.ivClose.isSelected) {
            finish()
        } else {
            coordinateHelper.expandHead()
        }
    }

    /**
     * The target is a temp file named by System.nanoTime(): jpg for image layers and mp4 for every
     * other layer.
     */
    private fun cropLayer(layer: LayerEntity) {
        val material = layer.resource?.path ?: return
        val targetPath = AppFileProvider.get(FolderName.Temp) +
                "/" + System.nanoTime() +
                "." +
                if (layer.isImage()) "jpg" else "mp4"
        cropService()?.crop(
            this,
            material,
            targetPath,
            listener = object : OnCropResultListener {
                override fun onResult(path: String) {
                    // An empty result path leaves the layer as it is; any other path replaces its
                    // material through setLayerMaterial.
                    if (path.isEmpty()) {
                        return
                    }
                    setLayerMaterial(layer, path)
                }
            },
        )
    }

    /**
     * Image and video layers need a cloud file id or a local path before a cutout; without one a
     * toast asks the user to wait for the upload.
     */
    internal fun cutout(entity: LayerEntity, type: Int) {
        if (entity.isImage() || entity.isVideo()) {
            if (entity.resource?.fileId.isNullOrEmpty() && entity.resource?.path.isNullOrEmpty()) {
                showToast(R.string.edit_wait_material_upload_tip)
                return
            }
        }
        // Layers whose enableCutout is false are skipped without any message.
        if (!entity.enableCutout) {
            return
        }
        // The result does not come back here: it arrives through cutoutPathLiveData, observed in
        // initObserve. The loading shown here is closed by performCutoutSucc, setLayerMaterial or
        // dealCutoutError.
        lifecycleScope.launchSafely {
            showLoading(getStr(R.string.str_one_cutouting))
            // Start time kept on TrackCommon so the result observer can report how long the cutout
            // took.
            TrackCommon.startPictureCutout = System.currentTimeMillis()
            // A local path is used first. Otherwise the cloud file is downloaded and its file path
            // used. With neither, the cutout ends as an error.
            val path = if (!entity.resource?.path.isNullOrEmpty()) {
                entity.resource?.path!!
            } else if (!entity.resource?.fileId.isNullOrEmpty()) {
                val cloudResponse = CloudHelper.download(
                    entity.resource?.fileId!!,
                )
                cloudResponse.filePath
            } else {
                dealCutoutError()
                return@launchSafely
            }
            // A null Base64 means the image could not be read. It is tracked with reason "1" and
            // handled like any cutout error.
            val base64 = Base64Utils.encodeImage2Base64(path)
            if (base64 != null) {
                editPreviewViewModel.cutout(base64, type)
            } else {
                TrackCommon.pictureCutout("1", "base64转化异常", System.currentTimeMillis() - TrackCommon.startPictureCutout)
                dealCutoutError()
            }
        }
    }

    /**
     * Shows the data-error toast and closes the loading. trace selects whether the failure is also
     * traced with the view model's cutout type.
     */
    private fun dealCutoutError(trace: Boolean = true) {
        showToast(R.string.string_data_error)
        hideLoading()
        if (trace) {
            ExportTracker.traceCutout(
                editPreviewViewModel.cutoutType,
                GlobalConstants.TRACE_TYPE_FAILED
            )
        }
    }

    /**
     * The speech of every scene is ready: each scene's speech files are checked (errorIndex names
     * the scene being checked, for dealTtsError), the resources of the project are downloaded and
     * the timeline preview opens.
     */
    private suspend fun dealTtsResultSucc(errorIndex: Ref.IntRef, ttsList: List<SceneTTS>) {
        val project = projectEntity ?: return
        // errorIndex is set before each scene's files are checked. If a FileNotFoundException
        // escapes, the completion handler in initObserve uses it to name that scene.
        ttsList.forEachIndexed { index, sceneTTS ->
            errorIndex.element = index
            sceneTTS.ttsList.forEach { info ->
                if (!File(info.ttsPath).isFile) throw FileNotFoundException(info.ttsPath)
            }
        }
        // -1 tells that completion handler that any later failure is not a TTS file problem, so no
        // TTS error toast is shown for it.
        errorIndex.element = -1
        // Fonts and other resources must be on disk before the preview. If their download fails,
        // the loading closes with a toast and nothing opens.
        if (!downloadOmpResource()) {
            editPreviewViewModel.loadingObserver.hideLoading()
            showToast(getString(CR.string.preview_video_fail))
            return
        }
        // This fills the local media paths that getNleUploadDataMap reads below, so it must finish
        // before that map is built.
        downloadDataForNle()
        editPreviewViewModel.loadingObserver.hideLoading()
        MainNleActivity.start(
            this,
            projectViewModel.projectNode,
            project,
            ArrayList(ttsList),
            getNleUploadDataMap(),
            enterType,
            previewRequestCode,
            createVideoSource,
            editExtraEntity,
        )
    }

    /**
     * The speech of one scene could not be used: the loading closes, the preview is recorded as
     * failed and the scene's script is named in the toast.
     */
    private fun dealTtsError(errorContent: String, e: Throwable) {
        e.printStackTrace()
        editPreviewViewModel.loadingObserver.hideLoading()
        PreviewTracker.videoPreview("1", PreviewFailure.TTS_FAIL)
        // The scene's script is added on a new line only when it is not empty.
        showToast(getString(CR.string.preview_video_fail) + if (errorContent.isNotEmpty()) "\n$errorContent" else "")
    }

    /**
     * A real human shows as video in the timeline preview: its preview video is downloaded into
     * the NLE folder (once) and becomes the layer's local path.
     */
    private suspend fun downloadRealHumanResource(resourceId: String, layer: LayerEntity) {
        // A resource id that is not a number, or a resource without a preview URL, leaves the
        // layer untouched.
        val url = OmpResource.get(resourceId.toIntOrNull() ?: return)?.canvasPreviewUrl
        if (url.isNullOrEmpty()) return
        // The URL's hash is part of the file name, so a changed preview URL gets a new file
        // instead of reusing the old one.
        val file = File(AppFileProvider.get(FolderName.Nle), "human_${resourceId}_${url.hashCode()}.mp4")
        // An existing non-empty file is reused; a missing or zero-length one is downloaded again.
        if (!file.isFile || file.length() == 0L) {
            // The data is written to a .tmp file and renamed when complete, so an interrupted
            // download does not sit under the final name and get reused.
            val temp = File(file.parentFile, file.name + ".tmp")
            file.parentFile?.mkdirs()
            // execute() blocks the calling thread; downloadDataForNle runs this on
            // Dispatchers.Default.
            RetrofitClient.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // A non-success code or a missing body throws. The caller prints it and the layer
                // keeps its previous path.
                if (!response.isSuccessful || body == null) throw IOException("human video:${response.code}")
                body.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
            }
            temp.renameTo(file)
        }
        layer.resource?.path = file.absolutePath
    }

    /**
     * 执行数据的下载
     */
    private suspend fun downloadDataForNle() {
        // Requires projectEntity; the only caller has already returned when it is null.
        val project = projectEntity!!
        project.getCommonScenes().forEach { scene ->
            if (scene.isUserVoice()) {
                // A user voice recording is fetched by file id. A failed download is printed, and
                // the resource keeps whatever path it had.
                scene.userVoice?.resource?.let { resource ->
                    val fileId = resource.fileId
                    if (fileId == null) {
                        return@let
                    }
                    try {
                        val downloadInfo = CloudHelper.download(fileId = fileId)
                        resource.path = downloadInfo.filePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Hidden layers are not downloaded.
            scene.layers.forEach { layer ->
                if (!layer.visible) return@forEach
                // Video and image layers download only when there is no local path yet, so local
                // picks and earlier downloads are kept.
                if (layer.isVideo() || layer.isImage()) {
                    if (layer.resource?.path == null) {
                        layer.resource?.let { resource ->
                            val fileId = resource.fileId
                            if (fileId == null) {
                                return@let
                            }
                            try {
                                val downloadInfo = CloudHelper.download(fileId = fileId)
                                layer.resource?.path = downloadInfo.filePath
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Background layers follow the same rule as video and image layers.
                if (layer.isBackground()) {
                    if (layer.resource?.path == null) {
                        layer.resource?.let { resource ->
                            val fileId = resource.fileId
                            if (fileId == null) {
                                return@let
                            }
                            try {
                                val downloadInfo = CloudHelper.download(fileId = fileId)
                                layer.resource?.path = downloadInfo.filePath
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // A real human is replaced by its preview video only when NleManager says real
                // humans play as video.
                if (layer.isRealHuman() && NleManager.isRealHumanUseVideo()) {
                    val resourceId = layer.resource?.resourceId
                    // return@forEach moves on to the next layer of the same scene, not to the next
                    // scene.
                    if (resourceId == null) {
                        return@forEach
                    }
                    try {
                        // Moved off the main thread because the download makes a blocking HTTP
                        // call.
                        withContext(Dispatchers.Default) {
                            downloadRealHumanResource(resourceId, layer)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 执行资源的下载
     */
    private suspend fun downloadOmpResource(): Boolean = suspendCancellableCoroutine { continuation ->
        val project = projectEntity ?: run {
            // Without a project the result is false, and no download starts.
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }
        // The ids from getOmpResource are extended with the fonts of text and subtitle layers and
        // with dynamic subtitle resource ids.
        val ompIds = project.getOmpResource()
        try {
            val scenes = project.getCommonScenes()
            scenes.forEach {
                // Conversion problems are caught below. The ids gathered before the failure are
                // still downloaded.
                it.getTextLayer()?.text?.fontResourceId?.let { id ->
                    ompIds.add(id.toInt())
                }
                it.getSubTittleLayer()?.text?.fontResourceId?.let { id ->
                    ompIds.add(id.toInt())
                }
                //下载智能字幕的字体
                val resourceId = it.getSubTittleLayer()?.dynamicSubtitles?.resourceId
                // Only positive dynamic subtitle ids are added.
                if (resourceId != null && resourceId.toInt() > 0) {
                    ompIds.add(resourceId.toInt())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val batchPackDownloadHelper = BatchPackDownloadHelper(ompIds)
        batchPackDownloadHelper.download(object : BatchPackDownloadListener {
            override fun onBatchPackDownloadProgress(ids: List<Int>, progress: Float) {
            }

            override fun onBatchPackDownloadFailure(ids: List<Int>, code: Int, msg: String) {
                // isActive stops a second resume when a callback fires after the coroutine was
                // cancelled or already resumed.
                if (continuation.isActive) continuation.resume(false)
            }

            override fun onBatchPackDownloadDone(ids: List<Int>) {
                if (continuation.isActive) continuation.resume(true)
            }
        })
        // Cancelling the waiting coroutine, for example when the screen's scope ends, also cancels
        // the batch download.
        continuation.invokeOnCancellation {
            batchPackDownloadHelper.cancel()
        }
    }

    /**
     * 执行真正的视频导出工作
     */
    private fun export(entity: ProjectConfigEntity, result: CheckResult) {
        projectViewModel.run {
            val duration = getProjectDuration()
            val title = getTitle()
            // Without a cloud node nothing is exported. The callers reach this only after checking
            // isProjectNodeInitialized.
            val creative = projectNode ?: return
            val payH5Control = payH5Control
            // durationOffsetSecond is 12 when the account's isExportDurationOffset is set and 0
            // otherwise; onDigitalAvatarClick passes the same value to the purchase dialog.
            val expandEnable =
                if (accountService.isExportDurationOffset) 12 else 0
            // Whether the subtitle text passed the voice check becomes isCheckedText for the
            // export.
            val useSubtitle = result.isCheckedText
            exportHelper.export(
                ExportParams(
                    projectNode = creative,
                    payControl = payH5Control,
                    title = title,
                    project = entity,
                    projectDuration = duration,
                    isCheckedText = useSubtitle,
                    createVideoSource = createVideoSource,
                    enterType = enterType,
                    editExtraEntity = editExtraEntity,
                    durationOffsetSecond = expandEnable,
                    coverInvoke = {
                        this@EditActivity.scenesCoverDrawer.drawScene(
                            entity = entity,
                            scene = entity.getCommonScenes().first(),
                            drawSelected = false
                        )
                    },
                    // the new video task is followed on the exporting screen
                    successExport = { created ->
                        forwardExportingActivity(created.taskId, null, created.coverId, created.estimateExportTime, "0", createVideoSource)
                    }
                )
            )
        }
    }

    /**
     * 导出作品
     */
    private fun exportVideo() {
        //没有网络不能导出
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        //有上传任务时弹窗提示
        val msgUpload = getStr(R.string.alert_uploading_export)
        // Returns true while uploads are running and shows an alert whose continue action calls
        // exportVideo again. The result is only acted on after the export has been tracked below.
        val uploadState = uploadViewModel.checkHasTaskAndAlert(
            this@EditActivity,
            msgUpload,
            getStr(R.string.edit_continue_create)
        ) {
            exportVideo()
        }
        val projectFlow = projectViewModel.projectFlow.value
        if (projectFlow == null) {
            showToast(R.string.edit_template_no_prepare)
            return
        }

        // Tracking and saving the recently used avatar happen even when running uploads then stop
        // this export.
        ProjectTacker.trackExport(
            projectViewModel.projectNode?.id,
            projectFlow,
            projectViewModel.getProjectDuration(),
            enterType,
            videoType = VideoCreateExtend.VideoType.DEFAULT,
            createVideoSource = createVideoSource,
            projectNode = editExtraEntity
        )
        projectFlow.saveRecentlyUseAvatar()

        // The upload alert is already showing, so the export waits for its continue action.
        if (uploadState) return

        // Stops when a scene lacks script; on success the editor's cover is stored on the project.
        if (!checkCreateVideo()) return

        val msgExport = getString(R.string.exporting_video)
        // This loading stays up until the voice check fails, the export helper reports, or the
        // upload path ends without a cloud node.
        showLoopLoading(
            msgExport, mutableListOf(
                getStr(R.string.exporting_video_tips1),
                getStr(R.string.exporting_video_tips2),
                getStr(R.string.exporting_video_tips3),
                getStr(R.string.exporting_video_tips4)
            ),
            cancelable = false,
            cancelOnTouchOutside = false
        )
        // Voice matching pauses while the export runs; resumeMatch restarts it.
        voiceMatcher.pauseMatch()
        // The voice helper is shared with preview, so its flags and continue callback are set
        // again before every check.
        voiceHelper.onContinueExport = { exportVideo() }
        voiceHelper.isPreview = false
        voiceHelper.isCheckViolation = true
        voiceHelper.checkVoice(projectFlow) { result ->
            //检测未通过
            if (!result.isSuccess) {
                // Saving is switched back on here; a create-video event for this project (see
                // initObserve) switches it off.
                projectViewModel.isEnableSaveProject = true
                hideLoading()
                return@checkVoice
            }
            // A project that already has a cloud node exports at once. Otherwise it is uploaded
            // first, and exportAfterUpload exports once the save has given it a node.
            if (projectViewModel.isProjectNodeInitialized) {
                lifecycleScope.launchSafely { export(projectFlow, result) }
            } else {
                projectViewModel.toUploadCloudUp()
                lifecycleScope.launchSafely { exportAfterUpload(projectFlow, result) }
                    .invokeOnCompletion {
                        onExportUploadDone()
                    }
            }
        }
    }

    /**
     * A project made in the cloud only now (by saving it) is exported once it has its cloud node.
     */
    private suspend fun exportAfterUpload(entity: ProjectConfigEntity, result: CheckResult) {
        // saveNow(true) is awaited. If there is still no node afterwards, nothing is exported and
        // onExportUploadDone closes the loading.
        projectViewModel.saveNow(true)
        if (projectViewModel.isProjectNodeInitialized) export(entity, result)
    }

    /**
     * Without a cloud node the export did not start: the waiting dialog goes and saving resumes.
     */
    private fun onExportUploadDone() {
        if (projectViewModel.isProjectNodeInitialized) return
        hideLoading()
        projectViewModel.isEnableSaveProject = true
    }

    /**
     * Opens a project of the cloud unless it is being edited elsewhere.
     */
    private suspend fun getProjectChecked(addition: ProjectNode) {
        // Asks the server whether the node is locked. A null status counts as unlocked.
        val status = RetrofitClient.create(ProjectApi::class.java).isLock(addition.id.toString())
        if (status?.is_locked == true) {
            showToast(R.string.project_lock_tip_content)
            // finishSelf is used rather than finish, so the draft, upload and save steps are
            // skipped for a project that was never bound.
            finishSelf()
            return
        }
        // Setting the error state to false makes its observer dismiss any retry dialog before the
        // project is bound.
        projectViewModel.errorLiveData.value = false
        projectViewModel.bindProject(projectEntity, addition, resourceID, enterType)
    }

    /**
     * Closes the screen through the base finish, which passes over this class's finish override
     * and its save flow, then cancels project recovery and the logo flash.
     */
    private fun finishSelf() {
        super.finish()
        ProjectManager.cancelRecover()
        LogoFlashHelper.cancelLogoFlash()
    }

    /**
     * 解决键盘顶起，底部padding问题
     */
    private fun fixAndroidBug5497(activity: Activity) {
        val window = activity.window
        // The ADJUST_RESIZE bit is cleared from the soft input mode, so the window no longer
        // resizes for the keyboard; the bottom padding set below takes its place.
        window.setSoftInputMode(window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.inv())

        val content = window.findViewById<FrameLayout>(android.R.id.content)

        val contentView = content.getChildAt(0)
        // Original bottom padding. Each change sets the padding to this value plus the decor
        // view's hidden height, so repeated keyboard changes never stack up.
        val paddingBottom = contentView.paddingBottom
        // Last hidden height of the content view, kept in a one-element array that the listener
        // reads and updates.
        val invisibleHeightPre5497 = intArrayOf(KeyboardUtils.getContentViewInvisibleHeight(activity))

        content.viewTreeObserver.addOnGlobalLayoutListener {
            if (!isFixAndroidBug5497) return@addOnGlobalLayoutListener
            try {
                val contentViewInvisibleHeight = KeyboardUtils.getContentViewInvisibleHeight(activity)
                // Padding changes only when the hidden height differs from the last one seen, so
                // layout passes without a keyboard change leave it alone.
                if (invisibleHeightPre5497[0] != contentViewInvisibleHeight) {
                    contentView.setPadding(
                        contentView.paddingLeft, contentView.paddingTop,
                        contentView.paddingRight,
                        paddingBottom + KeyboardUtils.getDecorViewInvisibleHeight(activity)
                    )
                    invisibleHeightPre5497[0] = contentViewInvisibleHeight
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binding a custom view from another layout can throw; runCatching turns that, or a missing
     * tab, into null.
     */
    private fun getBottomTabItemBinding(position: Int): BottomTabItemBinding? {
        return runCatching {
            binding.subTab.getTabAt(position)?.customView?.let(BottomTabItemBinding::bind)
        }.getOrNull()
    }

    /**
     * Voice length of the current scene in ms. A user recording is looked up in durationMap by
     * file id (0 when missing); otherwise the scene's TTS duration is used. Without a scene it
     * returns 0.
     */
    private fun getLayerTTSDurationMs(): Long {
        val scene = currentScene ?: return 0L
        return if (scene.isUserVoice()) {
            projectViewModel.durationMap
                .getOrDefault(scene.userVoice?.resource?.fileId ?: "", 0L)
        } else scene.getTtsDurationMs()
    }

    /**
     * 获取导出数据
     */
    @Suppress("InvertedIfElse")
    fun getNleUploadDataMap(): HashMap<String, String> {
        // Maps each file id (user voice, video, image, background) or resource id (real human) to
        // its local path for MainNleActivity.
        val uploadMap = hashMapOf<String, String>()
        // Requires projectEntity to be set.
        projectEntity!!.getCommonScenes().forEach { scene ->
            if (scene.isUserVoice()) {
                scene.userVoice?.resource?.let {
                    val fileId = it.fileId
                    if (fileId != null) {
                        // A user voice with a file id but no local path maps to an empty string.
                        uploadMap[fileId] = it.path ?: ""
                    }
                }
            }
            // Layers without a local path are left out of the map completely.
            scene.layers.forEach { layer ->
                if (layer.resource?.path != null) {
                    //视频|图片|背景 fileId
                    if (layer.isVideo() || layer.isImage() || layer.isBackground()) {
                        layer.resource?.fileId?.let {
                            uploadMap[it] = layer.resource?.path ?: ""
                        }
                    }
                    //素材 resourceId
                    if (layer.isRealHuman()) {
                        layer.resource?.resourceId?.let {
                            uploadMap[it] = layer.resource?.path ?: ""
                        }
                    }
                }
            }
        }
        return uploadMap
    }

    /**
     * With the lock check and a cloud node in ARG_ADDITION, loading is requested with a 500 ms
     * delay and hidden when the check ends. Otherwise the project is bound directly, and
     * setProject or the loading live data hides the loading.
     */
    private fun getProject(isCheckProjectState: Boolean = true) {
        val addition: ProjectNode? = intent.getParcelableExtra("ARG_ADDITION")
        if (isCheckProjectState && addition != null) {
            showLoading(delay = 500L, cancelable = false)
            lifecycleScope.launchSafely {
                getProjectChecked(addition)
            }.invokeOnCompletion {
                hideLoading()
            }
        } else {
            showLoading()
            projectViewModel.errorLiveData.value = false
            projectViewModel.bindProject(
                projectEntity, addition, resourceID,
                enterType
            )
        }
    }

    /**
     * scale enlarges only the icon: sub tabs pass 4/3, so their icons are a third larger than the
     * main tab icons.
     */
    private fun getTabItemView(title: String, @DrawableRes icon: Int, scale: Float = 1f): View {
        val itemBinding = BottomTabItemBinding.inflate(
            LayoutInflater.from(this), binding.mainTab, false
        )
        itemBinding.tabText.text = title
        itemBinding.tabIcon.setImageResource(icon)
        itemBinding.tabIcon.scaleX = scale
        itemBinding.tabIcon.scaleY = scale
        return itemBinding.root
    }

    /**
     * The result itself is not read. The guide's AI texts go into the first two scenes, when
     * present, with vertical layout assumed if there is no project. Then the subtitles refresh,
     * the guide mask shows and the export button gets its hollow.
     */
    private fun onGuideActivityResult(result: ActivityResult) {
        projectEntity?.getCommonScenes()?.firstOrNull()?.setText(
            GuideManager.getScene1AIText(), projectEntity?.isVertical ?: true
        )
        projectEntity?.getCommonScenes()?.getOrNull(1)?.also {
            it.setText(
                GuideManager.getScene2AIText(), projectEntity?.isVertical ?: true
            )
        }
        projectViewModel.updateSubtitleText()
        val callback = GuideMaskCallback(this)
        GuideManager.addGuide(callback)
        GuideManager.showMask(this)
        guideViewModel.showHollow(binding.tvExport)
    }

    /**
     * Called on each touch-up, outside the apply view, with the touch's y. For example, a frame
     * bottom of 2000 and a panel view bottom of 1200 give 800, so a touch at y 500 closes that
     * panel but a touch at y 900 does not.
     */
    private fun hideResourceBottomFragment(maxHideHeight: Float) {
        val mFrame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(mFrame)
        val fragmentList = arrayListOf<Fragment?>().apply {
            addAll(tabContents.map { it.fragment })
            add(dynamicSubtitleBottomFragment)
        }
        for (fragment in fragmentList) {
            if (fragment?.isVisible == true) {
                val view = fragment.view
                // The panel view's bottom is compared with the visible window frame measured
                // above.
                if (view != null && mFrame.bottom - view.bottom > maxHideHeight) {
                    (fragment as? BottomBaseFragment)?.hideFragment()
                        ?: supportFragmentManager.beginTransaction().remove(fragment).commit()
                    // At most one panel closes per touch.
                    break
                }
            }
        }
    }

    /**
     * Hides each tab panel, the dynamic subtitle panel and the volume panel for which filter
     * returns true. BottomBaseFragment panels use hideFragment; other fragments are removed.
     */
    private fun hideResourceContainer(filter: Fragment.() -> Boolean = { true }) {
        fun Fragment.hide() {
            if (filter()) {
                (this as? BottomBaseFragment)?.hideFragment()
                    ?: supportFragmentManager.beginTransaction().remove(this).commit()
            }
        }

        val fragmentList = arrayListOf<Fragment?>().apply {
            addAll(tabContents.map { it.fragment })
            add(dynamicSubtitleBottomFragment)
        }
        fragmentList.filterNotNull().map { it.hide() }
        // Reading volumeSetFragment here creates it if it does not exist yet.
        volumeSetFragment.hide()
    }

    private fun initMainTabs(check: (TabContent) -> Boolean = { true }) {
        // Only the tabs for which check returns true are shown.
        val mainTabs = originTabContents.filter { check(it) }
        tabContents.clear()
        tabContents.addAll(mainTabs)

        binding.mainTab.removeAllTabs()
        // TabLayout selects the first tab it adds and tells its listeners, so the listener is
        // detached while tabs are rebuilt; otherwise rebuilding would open the first panel.
        binding.mainTab.removeOnTabSelectedListener(tabSelectListener)
        tabContents.forEach {
            binding.mainTab.addTab(
                binding.mainTab.newTab()
                    .setCustomView(getTabItemView(it.title, it.icon))
            )
        }
        binding.mainTab.addOnTabSelectedListener(tabSelectListener)
    }

    private fun initPreView() {
        val previewer = binding.previewer
        // Smallest scaled image size on the board: 24 when LanguageInstance.isDesigner(), 64
        // otherwise.
        previewer.setMinScaleImageSize(if (LanguageInstance.isDesigner()) 24 else 64)

        previewer.setOnSelectRemoveListener(this)
        previewer.setOnOperateChangeListener(this)
        previewer.setOnClickSelectListener(this::onLayerSelectClick)
        // Tapping a layer's replace shadow goes through onSelectClick, which acts only on
        // replaceable stickers.
        previewer.onShadowReplaceTap = {
            onSelectClick(it)
        }
        // The bottom-right handle mirrors the tapped view on the board.
        previewer.onRightBottomBtnClick { binding.previewer.mirror(it) }
        previewer.setOnDoubleClickSelectListener(this::onSelectDoubleClick)
        val displayMetrics = resources.displayMetrics
        // Height over width. For example, 2400×1080 gives about 2.22 and keeps the layout's own
        // ratio, while 1920×1080 gives about 1.78 and gets the fixed ratio below.
        val scale = displayMetrics.heightPixels / displayMetrics.widthPixels.toFloat()
        if (scale < 1.8888888f) {
            // Less elongated screens get a fixed preview aspect ratio
            val clPreviewLayout = binding.clPreviewLayout
            val layoutParams = clPreviewLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "13:8"
            clPreviewLayout.layoutParams = layoutParams
        }
        // The preview button is marked selected only when no scene has empty text.
        contentEditFragment.onTextChange = {
            val scene = projectEntity?.getCommonScenes()?.firstOrNull {
                it.getTextData().isEmpty()
            }
            binding.tvVideoPreview.isSelected = (scene == null)
        }
    }

    /** A main tab opens its resource panel, also when it is tapped again. */
    private fun tabSelectCallback() = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = showResourceListDialog(tab.position)

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) = showResourceListDialog(tab.position)
    }

    /** A sub tab acts on the selected layer, also when it is tapped again. */
    private fun subTabSelectCallback() = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Positions beyond subTabs are ignored.
            subTabs.getOrNull(tab.position)?.let(::onSelectSubTab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
    }

    /**
     * Sub tabs are added in subTabs order. FinishTab uses its own layout, and every other tab uses
     * the shared item view with a 4/3 icon scale.
     */
    private fun initTabs() {
        initMainTabs()

        subTabs.forEach {
            val tab = if (it is FinishTab) {
                binding.subTab.newTab().setCustomView(R.layout.item_bottom_tab)
            } else {
                binding.subTab.newTab().setCustomView(getTabItemView(it.name, it.icon, 4.0f / 3.0f))
            }
            binding.subTab.addTab(tab)
        }

        // The listener is attached only after the tabs exist, so adding them does not run
        // onSelectSubTab.
        binding.subTab.addOnTabSelectedListener(subTabSelectListener)
    }

    private fun onExportSceneClick(v: View) {
        templateExporter.exportScene(projectEntity, currentScene)
    }

    private fun onExportProjectClick(v: View) {
        // With no project, exportProject is still called; an existing project must first pass
        // isValid(true).
        if (projectEntity == null || projectEntity!!.isValid(true)) {
            templateExporter.exportProject(projectEntity)
        }
    }

    private fun onBitrateClick(v: View) {
        // The label shows the chosen bitrate in brackets.
        bitrateExporter.setExportBitrate { binding.tvProjectBitRate.text = "码率($it)" }
    }

    private fun onExpandHeadClick(v: View) {
        // Taps on the same view within 300 ms are ignored.
        if (ClickUtils.isFastClick(v.id, 300L)) {
            return
        }
        coordinateHelper.expandHead()
    }

    /**
     * With a project, tracks whether its duration exceeds the plan's duration (0 when unknown) and
     * opens the purchase dialog, whose callback opens the H5 pay page. Without a project only a
     * toast appears.
     */
    private fun onDigitalAvatarClick(v: View) {
        val project = projectViewModel.projectFlow.value
        if (project != null) {
            val budPlanDuration =
                accountService.bbaoPlanInfo.value?.duration ?: 0
            TrackCommon.timeBenefitConsumeClick(
                "digital avatar",
                projectViewModel.getProjectDuration() > budPlanDuration
            )
            exportHelper.showPurchaseDialog(
                projectDuration = projectViewModel.getProjectDuration(),
                durationOffsetSecond = if (accountService.isExportDurationOffset) 12 else 0,
                sourcePage = 2,
                createVideoSource = "digital avatar",
                videoType = VideoCreateExtend.VideoType.DEFAULT,
                callback = { payH5Control.openH5Pay() }
            )
        } else {
            showToast(com.belrofen.video.module.res.R.string.edit_template_no_prepare)
        }
    }

    /**
     * -2 is the fallback when no volume extra is present. A result without a volume changes
     * nothing; one with a volume but no music id sets the volume with an empty id.
     */
    private fun onMusicResult(result: ActivityResult) {
        val data = result.data?.getStringExtra(MusicActivity.Companion.MUSIC_ID)
        val d = result.data?.getFloatExtra(MusicActivity.Companion.MUSIC_VOLUME, -2f)
        if (d != null && d != -2f) {
            if (data != null) {
                projectViewModel.setMusic(data, d)
            } else {
                projectViewModel.setMusic("", d)
            }
        }
    }

    /**
     * Works out the trim window offered to the picker. Example: media 10000 ms, voice 4000 ms,
     * trim begin 8 s gives 8000 to 12000, which overruns, so begin moves to 6000 and the window is
     * 4000 ms. With no trim the window starts at 0 and is min(voice, media) long.
     */
    private fun onAdjustTabClick(layer: LayerEntity) {
        val ttsDuration = getLayerTTSDurationMs()
        val path = layer.resource?.path
        if (path.isNullOrEmpty()) return
        val duration = MediaUtils.getMediaDuration(path)
        var beginOffset = 0L
        var endOffset = ttsDuration.coerceAtMost(duration)
        val trim = layer.media?.trim
        if (trim != null) {
            // trim.begin is stored in seconds and converted to ms here.
            var beginTime = (trim.begin * 1000L).toLong()
            val endTime = beginTime + endOffset
            // The overrun is taken off the start, clamped at 0. For example, media 3000 ms, voice
            // 4000 ms and begin 1 s start at 0 with a 3000 ms window.
            if (endTime > duration) {
                beginTime = (beginTime - (endTime - duration)).coerceAtLeast(0L)
            }
            beginOffset = beginTime
            endOffset = duration.coerceAtMost(endTime)
        }
        val layerDuration = endOffset - beginOffset
        // The picker gets the start offset, the full media duration and the window length; its
        // result arrives in onVideoTrimSelected.
        videoTrimSelectLauncher.launch(
            VideoTrimSelectorActivity.genIntent(
                this,
                path,
                beginOffset,
                duration,
                layerDuration
            )
        )
        OmpTrack.mediaAdjustUse()
    }

    /**
     * Only a text layer is forwarded, and only to a text panel that is visible now.
     */
    private fun onLayerSelect(layer: LayerEntity) {
        if (layer.isText()) {
            val textTab = tabContents.firstOrNull { it.isTextTab() }
            val textFragment = textTab?.fragment as? TextListBottomFragment
            if (textFragment?.isVisible == true) {
                textFragment.onLayerSelect(layer)
            }
        }
    }

    /**
     * Fast clicks are keyed on R.id.ev, apart from the other click guards.
     */
    private fun onLayerSelectClick(v: View) {
        if (ClickUtils.isFastClick(R.id.ev)) {
            return
        }

        val layer = binding.previewer.getLayer(v) ?: return
        // While the volume panel is open, a tapped layer is handed to it.
        if (volumeSetFragment.isVisible) {
            volumeSetFragment.onLayerClick(layer)
        }

    }

    private fun onSceneChange(newScene: SceneEntity?) {
        val projectConfigEntity = projectEntity ?: return
        newScene ?: return
        binding.previewer.unSelect()
        binding.previewer.setScene(projectConfigEntity, newScene)
        // The listener is removed before isChecked is set, so showing the new scene's state does
        // not toggle the subtitle layer; it is then attached again.
        binding.switchSubtitle.setOnCheckedChangeListener(null)
        binding.switchSubtitle.isChecked = newScene.getSubTittleLayer()?.visible == true
        binding.switchSubtitle.setOnCheckedChangeListener { v, isChecked ->
            binding.previewer.setSubTitleLayerVisible(isChecked, contentEditFragment.getContent())
        }
        // The guide is started again on every scene change.
        GuideManager.startGuide(this)
    }

    private fun onSelectClick(v: View) {
        //防止重复点击
        if (ClickUtils.isFastClick(R.id.btn_upload)) {
            return
        }
        val layer = binding.previewer.getLayer(v) ?: return
        // Only a sticker marked replaceable reacts to this tap.
        if (layer.isSticker() && layer.replace) {
            replaceResource(layer, GlobalConstants.TYPE_CUTOUT_REPLACE)
        }
    }

    /**
     * Maps the layer's type value to LayerTypeEnum; an unknown type does nothing. A sticker
     * without a replace cover opens the sticker panel in replace mode; any other type clears the
     * selection, closes the panels and collapses the head.
     */
    fun onSelectDoubleClick(v: View) {
        val layer = binding.previewer.getLayer(v) ?: return
        when (val type = LayerTypeEnum.values().firstOrNull { it.value == layer.type }) {
            null -> {}
            LayerTypeEnum.STICKER -> {
                if (layer.isShowReplaceCover) {
                    return
                }
                showBottomResource(type)
                setStickSelectListener(false)
            }

            else -> {
                binding.previewer.unSelect()
                hideResourceContainer()
                coordinateHelper.collapseHead()
            }
        }
    }

    /**
     * Runs a sub tab's action on the layer selected on the board, then refreshes the sub tab
     * states.
     */
    fun onSelectSubTab(content: SubTabContent) {
        val selectTabPosition = subTabs.indexOf(content)
        val subTabItemBinding = getBottomTabItemBinding(selectTabPosition)
        // A tab drawn as not selected (root disabled) ignores the tap. A tab without a bindable
        // item view skips this check.
        if (subTabItemBinding != null && !isSelect(subTabItemBinding)) return
        // Without a selected view or layer, the bar returns to the main tabs.
        val previewView = binding.previewer.takeIf { it.selectApplyView != null } ?: run {
            tabAnimation.showFirst()
            return
        }
        val layer = previewView.getLayer(previewView.selectApplyView!!) ?: run {
            tabAnimation.showFirst()
            return
        }
        // These callbacks tell the panel which sub tab opened it before it is shown.
        val onPreTextShow: (Fragment) -> Unit = { fragment ->
            (fragment as? TextListBottomFragment)?.selectSubTab(content)
        }

        val onPreDynamicSubtitleShow: (Fragment) -> Unit = { fragment ->
            (fragment as? BottomBaseFragment)?.selectSubTab(content)
        }
        // Replace, cutout and crop run inside forWardLogin. ReplaceHuman opens the human tab only
        // when that tab is present, and the move tabs reorder the layer on the board.
        when (content) {
            is TextFont,
            is TextTemplate,
            is TextAnimationTab -> {
                showBottomResource(LayerEntity.LayerTypeEnum.TEXT, onPreTextShow)
            }

            is TextStyle -> {
                // Static subtitles share the text panel; real dynamic subtitles use the dynamic
                // subtitle panel.
                if (layer.isSubTitle()) {
                    if (!layer.isRealDynamicSubtitle()) {
                        showBottomResource(LayerEntity.LayerTypeEnum.TEXT, onPreTextShow)
                    } else
                        showDynamicSubtitleBottomDialog(onPreDynamicSubtitleShow)
                } else {
                    showBottomResource(LayerEntity.LayerTypeEnum.TEXT, onPreTextShow)
                }
            }

            is TextFontSize -> {
                showDynamicSubtitleBottomDialog(onPreDynamicSubtitleShow)
            }

            is ClearDynamicSubtitle -> {
                showClearDynamicSubtitleDialog()
            }

            is MoveBackTab -> previewView.moveBack(layer)
            is MoveFrontTab -> previewView.moveFront(layer)
            is MoveForeHand -> previewView.moveForeHand(layer)
            is MoveBackMost -> previewView.moveBackMost(layer)
            is Remove -> previewView.removeSelect()
            is SignTab -> signReplaceLayer(layer)
            is ReplaceTab -> forWardLogin(this@EditActivity) {
                replaceResource(layer, GlobalConstants.TYPE_CUTOUT_REPLACE)
            }

            is CutOut -> forWardLogin(this@EditActivity) { cutout(layer, GlobalConstants.TYPE_CUTOUT_TAB) }
            is MaskTab -> showMask(layer)
            is ReplaceHuman -> tabContents.indexOfFirst { it.isHumanTab() }
                .takeIf { it >= 0 }
                ?.let { showResourceListDialog(it) }

            is CropTab -> forWardLogin(this@EditActivity) {
                cropLayer(layer)
            }

            is VolumeTab -> setLayerVolume(layer)
            is PreViewTab -> {
                // Preview and retry both open the editor's material preview.
                contentEditFragment.preViewMaterial(layer)
            }

            is RetryTab -> {
                contentEditFragment.preViewMaterial(layer)
            }

            is AdjustTab -> onAdjustTabClick(layer)
            is FinishTab -> {
                // Finish returns to the main tabs and clears the board selection.
                tabAnimation.showFirst()
                previewView.unSelect()
            }
        }
        // States are refreshed after every action, since moves, replacements and removals change
        // what the layer allows.
        updateSubTabStates(layer)
    }

    private fun openVoiceLayer() {
        // Runs from a delayed post, so the screen may already be closing.
        if (!isDestroyed && !isFinishing) {
            tabContents.indexOfFirst { it.isVoice() }.takeIf { it >= 0 }?.let { showResourceListDialog(it) }
        }
    }

    private fun previewWithNle() {
        // Taps on the preview button within 600 ms are ignored.
        if (ClickUtils.isFastClick(binding.tvVideoPreview.id, 600)) return
        val previewTracker = PreviewTracker
        previewTracker.startPreviewTime = System.currentTimeMillis()
        // x86 devices and emulators cannot run the preview; this is tracked as a failure.
        if (DeviceUtils.isSupportX86ABI() || DeviceUtils.isEmulator(this)) {
            showToast(CR.string.edit_device_no_support_preview)
            previewTracker.videoPreview("1", "模拟器不支持NLE预览")
            return
        }

        val closeTip = getStr(CR.string.alert_uploading_preview)
        // Running uploads stop the preview, and the alert's action starts it again.
        if (uploadViewModel.checkHasTaskAndAlert(this, closeTip, getStr(CR.string.preview_video)) {
                previewWithNle()
            }) {
            previewTracker.videoPreview("1", "素材还在上传中")
            return
        }
        val projectEntity = projectEntity ?: return
        if (!checkProjectContent(projectEntity)) return
        // The limit is shown in minutes: for example, a limit of 600 shows 10.
        if (projectViewModel.getProjectDuration() > ProjectConstants.getMaxExportDuration()) {
            hideLoading()
            previewTracker.videoPreview("1", "视频时长超过最大时长限制")
            val minuteLimit = ProjectConstants.getMaxExportDuration() / 60
            val msg = getString(CR.string.edit_preview_overtime_minute, minuteLimit)
            showEasyToast(msg)
            return
        }
        hideLoading()
        // The preview loading belongs to editPreviewViewModel's observer, apart from the screen's
        // own loading hidden just above.
        editPreviewViewModel.loadingObserver.showLoading(
            getStr(CR.string.building_preview_video)
        )
        voiceHelper.isPreview = true
        voiceHelper.isCheckViolation = false
        voiceHelper.onContinueExport = {
            previewWithNle()
        }
        // After a passing check the preview starts with the calculated duration. Its TTS result
        // comes back through ttsResultLiveData and goes on in dealTtsResultSucc.
        voiceHelper.checkVoice(projectEntity) {
            if (!it.isSuccess) {
                PreviewTracker.videoPreview("1", "TTS检测错误")
                editPreviewViewModel.loadingObserver.hideLoading()
                return@checkVoice
            }
            val calculateDuration = projectViewModel.calculateDuration(projectEntity)
            val preview = {
                editPreviewViewModel.preview(this@EditActivity, projectEntity, calculateDuration)
            }
            preview.invoke()
            // Backing out of the preview loading is tracked as a user cancel with the same
            // duration.
            editPreviewViewModel.loadingObserver.onBackPress = {
                ProjectTacker.trackPreviewDone(projectEntity, false, PreviewFailure.USER_CANCEL, calculateDuration, 0)
            }
        }

    }

    // 移除fragment
    private fun removeCacheFragment() {
        // Removes every BottomBaseFragment panel in one transaction; getNavBarColor calls this.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            if (it is BottomBaseFragment) {
                transaction.remove(it)
            }
        }
        transaction.commit()
    }

    // 如果选中字体是空白文本，移除掉画板上面的文本
    private fun removeDefaultText(entity: LayerEntity) {
        if (entity.type != LayerEntity.LayerTypeEnum.TEXT.value) {
            return
        }
        tabContents.forEach {
            (it.fragment as? TextListBottomFragment)?.let { textFragment ->
                if (textFragment.isVisible) {
                    // The layer is removed only when the visible text panel's input is empty and
                    // the layer still holds DEFAULT_TEXT.
                    if (textFragment.isTextEmpty() && entity.text?.textData == TextListBottomFragment.DEFAULT_TEXT) {
                        previewer().removeLayer(entity)
                    }
                }
            }
        }
    }

    // 更新素材
    private fun replaceResource(entity: LayerEntity, type: Int) {
        // Media layers must be uploaded first, meaning they have a file id.
        if (entity.isImage() || entity.isVideo()) {
            if (entity.resource?.fileId.isNullOrEmpty()) {
                showToast("请等素材上传之后再进行此操作")
                return
            }
        }

        // A sticker without a replace cover is swapped from the sticker panel in replace mode, not
        // from the picker.
        if (!entity.isShowReplaceCover && entity.isSticker()) {
            showBottomResource(LayerEntity.LayerTypeEnum.STICKER)
            setStickSelectListener(false)
            return
        }
        // The layer is marked replaceable before the picker opens.
        entity.replace = true
        // One image or video (the kind of the layer; a sticker with a replace cover takes an
        // image) replaces the layer's material.
        pictureSelectService()?.pictureSelect(
            context = this,
            maxSelectNum = 1,
            maxVideoDurationSecond = ProjectConstants.getMaxExportDuration(),
            isSingleVideoSelection = true,
            isSelectVideo = entity.isVideo(),
            isSelectImage = !entity.isVideo(),
            title = getStr(CR.string.str_cutout_tips),
            filterProvider = MediaFilterPredicate { media -> media.path.isNullOrEmpty() },
            resultCallback = object : OnPickCallbackListener {
                override fun onResult(key: String, result: ArrayList<LocalMedia>?, originalPath: Boolean) {
                    val media = result?.firstOrNull() ?: return
                    // The real path is used when not empty; otherwise media.path is used, and with
                    // neither the callback ends.
                    val path = media.realPath?.takeIf { it.isNotEmpty() } ?: media.path ?: return
                    setLayerMaterial(entity, path)
                }
            }
        )
    }

    /**
     * Goes through every scene, not only the common ones. Landscape projects (width greater than
     * height) get whiteHorBkID and others whiteVerBkID, in a new resource that holds only that id.
     */
    fun replaceWhiteBackground() {
        // 检测是否存在为设置的背景图层
        projectEntity?.let { value ->
            value.scenes.forEach { scene ->
                scene.layers.forEach { layer ->
                    if (layer.type == LayerEntity.LayerTypeEnum.BG.value &&
                        layer.resource?.let { resource ->
                            resource.alphaChannelSupported
                        } == true
                    ) {
                        // 背景图层且透明裁剪，则替换为预设的纯白色背景
                        layer.resource = ResourceEntity(resourceId = (if (value.width > value.height) MMKVManger.whiteHorBkID else MMKVManger.whiteVerBkID).toString())
                    }
                }
            }
        }
    }

    private fun setLayerVolume(entity: LayerEntity) {
        // Only video layers that have a file id get the volume panel; every other panel closes
        // first.
        if (entity.isVideo() && entity.resource?.fileId?.isNotEmpty() == true) {
            hideResourceContainer { this !is VolumeSetFragment }
            showBottomFragment(volumeSetFragment, volumeSetFragment.javaClass.simpleName)
            volumeSetFragment.setVolume(entity)
        } else
            showToast(CR.string.edit_wait_material_upload_tip)
    }

    private fun setLogo() {
        // The logo and its close button run the same clickLogo call.
        LogoHelper.setLogo(binding.logoGroup, binding.ivLogo, binding.previewer)
        binding.ivLogo.setOnClickListener { LogoHelper.clickLogo(this, binding.logoGroup, 2, 3) }
        binding.ivLogoClose.setOnClickListener { LogoHelper.clickLogo(this, binding.logoGroup, 2, 3) }
    }

    private fun setMusicInfo() {
        val project = projectViewModel.projectFlow.value
        val music = project?.music
        // The current music id and volume are passed so the music screen starts from them; its
        // result goes to onMusicResult.
        val musicIntent = Intent(this@EditActivity, MusicActivity::class.java)
        music?.resource?.let { musicIntent.putExtra(MusicActivity.MUSIC_ID, it.resourceId) }
        music?.let { musicIntent.putExtra(MusicActivity.MUSIC_VOLUME, it.volume) }
        launchMusicResult.launch(musicIntent)
        overridePendingTransition(
            R.anim.anim_enter_down_to_up,
            R.anim.anim_enter_stay
        )
    }

    private fun setProject(projectEntity: ProjectConfigEntity?) {
        if (projectEntity == null) return
        // Runs for each projectFlow emission. Background layers become unselectable on the board.
        projectEntity.getCommonScenes().forEach {
            it.layers.forEach { layer ->
                layer.selectAble = !layer.isBackground()
            }
        }
        //引导中不需要hideLoading
        if (!GuideManager.isShowGuide) {
            // During a guide the loading stays up.
            hideLoading()
        }
        this.projectEntity = projectEntity
        setLogo()
        addGuide()
        // The IP check runs only for logged-in users outside a guide and without offline
        // resources.
        if ((accountService().value as AccountService).isLogin()
            && !GuideManager.isShowGuide
            && !projectViewModel.hasOfflineResource
        ) {
            IPCheckHelper.checkIP(this)
        }
        lifecycleScope.launchSafely {
            projectViewModel.requestVoicesCategoryInfo(projectEntity)
        }
        voiceMatcher.bindProject(projectEntity, enterType)
        // Offline resources get an info dialog on every project emission that reports them.
        if (projectViewModel.hasOfflineResource) {
            showOfflineResourceTips()
        }
    }

    private fun setSelect(binding: BottomTabItemBinding, selected: Boolean) {
        // Selected items use a fixed ARGB color and others white80. The root's enabled flag
        // doubles as the selected state that isSelect reads.
        val color = if (selected) 0xFFBEBEC2.toInt() else ContextCompat.getColor(baseContext, CommonR.color.white80)
        binding.root.isEnabled = selected
        binding.tabText.setTextColor(color)
        binding.tabIcon.imageTintList = ColorStateList.valueOf(color)
        binding.tabText.isSelected = selected
    }

    private fun setSpaceShow(spaceResult: ToastSpaceResult?) {
        // Nothing is shown while the screen closes or a guide runs.
        if (isDestroyed || isFinishing) return
        if (GuideManager.isShowGuide) return
        spaceDialog.show()
        spaceDialog.onNoClickListener = {
            spaceDialog.dismiss()
        }
        spaceDialog.getTopTextView().text = getStr(ResR.string.space_not_enough_tisp)
        spaceDialog.getTitleView().text = getStr(ResR.string.space_not_enough_title)
        // A result of type 0 leads to the less-than-50M entry; any other type, or no result, leads
        // to the upload entry.
        spaceDialog.onYesClickListener = {
            spaceDialog.dismiss()
            val type = if (spaceResult != null && spaceResult.type == 0) {
                EnterType.SPACE_LESS_THAN_50M
            } else {
                EnterType.UPLOAD_MATERIAL_NO_SPACE
            }
            forwardSpaceAddPage(this, type, 2, requestCode = 66)
        }
        spaceDialog.getNoTv().text = getStr(ResR.string.common_i_know)
    }

    fun setStickSelectListener(isAdd: Boolean) {
        // Each new listener restarts the offset at 1, so the first sticker after opening the panel
        // keeps its position.
        stickerOffset = 1f
        // isAdd is passed to setSticker, and when true each pick is followed by translateSticker.
        val stickerItem = tabContents.find { it.isStickerTab() }
        (stickerItem?.fragment as? StickerListBottomFragment)?.onResourceSelectListener = {
            binding.previewer.setSticker(it, isAdd)
            if (isAdd) {
                translateSticker()
            }
        }
    }

    private fun showBottomFragment(fragment: Fragment, tag: String) {
        val fm = supportFragmentManager
        // The enter animation applies when the panel appears; the exit animation is 0.
        val transaction = fm.beginTransaction().setCustomAnimations(
            R.anim.bottom_anim_in,
            0
        )
        // An added fragment, or any fragment under the tag, is shown instead of being added again.
        // If the tag belongs to another instance, that one is shown.
        if (fragment.isAdded || fm.findFragmentByTag(tag) != null) {
            transaction.show(fm.findFragmentByTag(tag)!!)
        } else {
            transaction.add(R.id.bottomLayout, fragment, tag)
        }
        transaction.commit()
    }

    private fun showBottomResource(
        type: LayerEntity.LayerTypeEnum,
        filter: (Fragment) -> Unit = {}
    ) {
        // Matches the tab that holds resources of the given layer type
        val block: (TabContent) -> Boolean = { it.isLayerTab(type) }
        // Opens the first tab holding the given layer type, with filter as its pre-show callback;
        // without such a tab nothing happens.
        var findIndex = tabContents.indexOfFirst(block)
        if (findIndex >= 0) {
            showResourceListDialog(findIndex, filter)
        }
    }

    private fun showClearDynamicSubtitleDialog() {
        // Confirming clears the dynamic subtitles of every scene.
        val dialog = CommonDialog.create(
            context = this,
            title = getStr(ResR.string.edit_clear_dynamic_subtitle_dialog_title),
            yesText = getStr(ResR.string.sure),
            noText = getStr(ResR.string.cancel),
            topText = getStr(ResR.string.edit_clear_dynamic_subtitle_dialog_desc)
        ).apply {
            this.onYesClickListener = {
                clearDynamicSubtitle()
                this.dismiss()
            }
            this.onNoClickListener = {
                this.dismiss()
            }
        }
        dialog.show()
    }

    private fun showCutoutFailedDlg(retry: () -> Unit) {
        if (isDestroyed || isFinishing) return
        val title = getStr(ResR.string.str_retry_cutout)
        val noText = getStr(ResR.string.cancel)
        val yesText = getStr(ResR.string.retry)
        // Retry runs the cutout again with the same layer and type.
        val dlg = CommonDialog.create(this, title, yesText, noText)
        dlg.onYesClickListener = {
            dlg.dismiss()
            retry()
        }
        dlg.onNoClickListener = {
            dlg.dismiss()
        }
        dlg.show()
    }

    private fun showDynamicSubtitleBottomDialog(filter: (Fragment) -> Unit = {}) {
        if (dynamicSubtitleBottomFragment == null) dynamicSubtitleBottomFragment =
            DynamicSubtitleBottomFragment()
        // The filter runs before the panel is shown, so it can pick its sub tab first.
        filter.invoke(dynamicSubtitleBottomFragment!!)
        dynamicSubtitleBottomFragment?.let { fragment ->
            showBottomFragment(fragment, "dynamic_subtitle")
        }
    }

    private fun showExportGuide() {
        val guide = EditExportGuideFragment()
        // The guide replaces whatever is in R.id.container.
        supportFragmentManager.beginTransaction().replace(R.id.container, guide).commit()
        TrackCommon.popoverExportShow("digital avatar")

        // Deferred to the button's message queue so the hollow is cut after the guide's view and
        // the button are laid out.
        binding.tvExport.post {
            if (guide.isAdded) guide.showHollow(binding.tvExport)
        }
    }

    private fun showMask(entity: LayerEntity) {
        when {
            entity.isImage() || entity.isVideo() -> {
                // Media layers must be uploaded first; other layer kinds skip this check.
                if (entity.resource?.fileId.isNullOrEmpty()) {
                    showToast(ResR.string.edit_wait_material_upload_tip)
                    return
                }
            }

            else -> {}
        }
        hideResourceContainer { true }
        showBottomFragment(
            maskFragment, "mask"
        )
        // The overlay is drawn only when a project is set.
        projectEntity?.let {
            maskHelper.showMark()
        }
    }

    private fun showMaterialMatchErrorDialog(title: String) {
        val dlg = CommonDialog.create(this, title)
        dlg.onYesClickListener = {
            dlg.dismiss()
        }
        dlg.show()
    }

    private fun showNoEnoughTips() {
        if (isDestroyed || isFinishing) return
        // Reached when saving on exit failed for lack of cloud space: declining quits without
        // saving, and accepting opens the space page.
        spaceDialog.onNoClickListener = {
            spaceDialog.dismiss()
            finishSelf()
        }
        spaceDialog.onYesClickListener = {
            spaceDialog.dismiss()
            forwardSpaceAddPage(this, EnterType.SAVE_PROJECT_NO_SPACE, 2, requestCode = 66)
        }
        spaceDialog.show()
        spaceDialog.getNoTv().text = getStr(ResR.string.ps_quit_audio)
        spaceDialog.getTopTextView().text = getStr(ResR.string.space_not_enough_tisp)
        spaceDialog.getTitleView().text = getStr(ResR.string.edit_no_enough_space_and_add)
    }

    private fun showOfflineResourceTips() {
        val dialog = CommonDialog.create(
            this,
            getStr(R.string.resource_offline_title), getStr(R.string.common_i_know),
            "", getStr(R.string.resource_offline_desc)
        )
        dialog.onYesClickListener = {
            dialog.dismiss()
        }
        dialog.onNoClickListener = {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showResourceListDialog(index: Int, callBack: ((Fragment) -> Unit)? = null, tapped: Boolean = true) {
        // Rapid repeat taps are dropped before any state changes; the guide's opening is no tap.
        if (tapped && ClickUtils.isFastClick()) {
            // Rapid taps return before any state has changed.
            return
        }

        // While the coordinate animation runs, the tap calls GuideManager.skip() instead of
        // opening a panel.
        if (coordinateHelper.isRunning()) {
            GuideManager.skip()
            return
        }

        // The editor's playback stops before any tab action.
        contentEditFragment.stopPlay()

        val content = tabContents[index]
        TrackCommon.editPageFirstTabClick(content.des)

        // Music opens MusicActivity and import adds material after login; neither opens a bottom
        // panel.
        when {
            content.isMusic() -> {
                setMusicInfo()
                return
            }

            content.isImport() -> {
                forWardLogin(this, "4"){
                    contentEditFragment.addMaterial()
                }
                return
            }
        }
        // Tells the coordinate helper whether a text panel follows, and lets it prepare for the
        // bottom change.
        coordinateHelper.isFlowingTextTab = content.isTextTab()
        coordinateHelper.onBottomChangeStart()
        // Template tabs switch off layer selection on the board.
        binding.previewer.setSelectEnable(!content.isTemplate())

        // Each tab content creates its panel once and reuses it. The panel type follows the tab
        // kind, and other tabs fall back to ResourceListBottomFragment with the tab's title.
        if (content.fragment == null) {
            content.fragment = when {
                content.isStickerTab() -> {
                    StickerListBottomFragment()
                }

                content.isTextTab() -> {
                    TextListBottomFragment()
                }

                content.isBackGround() -> {
                    BackgroundListBottomFragment()
                }

                content.isAvatar() -> {
                    AvatarListBottomFragment()
                }

                content.isVoice() -> {
                    VoiceListBottomFragment()
                }

                content.isTemplate() -> {
                    TemplateListBottomFragment()
                }
                content.isTemplateV2() -> {
                    TemplateListBottomFragmentV2()
                }
                else -> {
                    ResourceListBottomFragment.newInstance(content.title)
                }
            }
        }

        // Voice matching pauses while the voice panel is open.
        if (content.isVoice()) {
            voiceMatcher.pauseMatch()
        }
        if (content.isStickerTab()) {
            setStickSelectListener(true)
        }
        // Before the V2 template panel opens, a deep copy of the project is kept as
        // originProjectConfig; a failing copy is ignored.
        if (content.isTemplateV2()){
            runCatching {
                projectEntity?.let {
                    projectViewModel.originProjectConfig = it.deepCopy()
                }
            }
        }
        // The callback sees the panel before it is shown under the tab title as its tag.
        callBack?.invoke(content.fragment!!)
        content.fragment?.let { showBottomFragment(it, content.title) }
    }

    /**
     * 保存失败时提示重试
     */
    private fun showRetrySaveDialog(){
        if (isDestroyed || isFinishing){
            return
        }
       retryDialog.show()
       // Retry runs finish() again, which repeats the exit flow with the save; cancel leaves
       // through finishSelf without saving.
       retryDialog.onYesClickListener = {
           retryDialog.dismiss()
           finish()
       }
       retryDialog.onNoClickListener = {
           retryDialog.dismiss()
           finishSelf()
       }
        retryDialog.getTitleView().text = getStr(R.string.edit_save_fail_and_retry)
        retryDialog.getYesBtn().text = getStr(R.string.retry)
        retryDialog.getNoTv().text = getStr(R.string.cancel)
    }

    /**
     * 退出编辑页提示保存草稿
     */
    private fun showSaveDraftDialog(): Boolean {
        if (isDestroyed || isFinishing){
            return false
        }
        // An unchanged project closes at once. true tells finish() to stop, because the screen is
        // closing or a dialog now waits.
        if (!projectViewModel.projectConfigIsChanged()) {
            finishSelf()
            return true
        }

        // When checkCreate fails, false lets finish() go on to the upload check and the save
        // without asking.
        if (!projectViewModel.checkCreate()){
            return false
        }

        val dialog = CommonDialog.create(
            this,
            getStr(R.string.edit_is_save_project_draft),
            getStr(R.string.edit_save),
            getStr(R.string.edit_no_save)
        )
        // Save puts the project in the cloud: finish() runs again, now past this dialog, and saves.
        dialog.onYesClickListener = {
            dialog.dismiss()
            projectViewModel.toUploadCloudUp()
            finish()
        }
        dialog.onNoClickListener = {
            dialog.dismiss()
            finishSelf()
        }
        dialog.show()
        return true
    }

    private fun signReplaceLayer(entity : LayerEntity) {
        // The dialog hands back the new replace flag of the layer (its autoCutout it sets itself).
        signDialog.setLayerSignState(entity) { replace ->
            entity.replace = replace
            // The sign icon and tab states follow the new replace flag, and the project is saved.
            updateSubTabStates(entity)
            projectViewModel.saveProject()
        }
    }

    /**
     * 按偏移系数移动最上层贴纸的位置
     */
    private fun translateSticker() {
        val scene = binding.previewer.scene?:return
        val layers = scene.layers
        // The last sticker in layer order is the one moved.
        val entity = layers.findLast { it.isSticker() }

        entity?.layout?.apply {
            // Example: an offset of 1.05 moves (0.5, 0.6) to (0.525, 0.63). Each position is
            // capped at 1.0, and an offset of exactly 1 leaves the sticker and the saved project
            // untouched.
            if (stickerOffset != 1f){
                position_x = min(position_x * stickerOffset,1.0f)
                position_y = min(position_y * stickerOffset,1.0f)
                val index = layers.indexOfLast { it == entity }
                binding.previewer.adapter?.notifyDataItemChange(index)
                projectViewModel.saveProject()
                projectViewModel.updateSceneCover()
            }

            // Grows after every call, the first one included, so the next sticker goes further
            // out.
            stickerOffset *= stickerFactor

        }
    }

    /**
     * 更新扣图子标签状态
     */
    internal fun updateCutoutSubTabStates(entity: LayerEntity) {
        val tabNumber = binding.subTab.tabCount
        // Relies on the tab count matching subTabs, as initTabs builds them one for one.
        for (index in 0 until tabNumber) {
            //完成按钮不参与状态判断
            val tab = subTabs[index].takeIf { it != FinishTab } ?: continue
            val layout = binding.subTab.getTabAt(index)?.customView ?: continue
            val tabItem = BottomTabItemBinding.bind(layout)
            // The cutout tab's selected state follows enableCutout, and its custom view's
            // visibility follows showCutoutTab.
            if (tab is CutOut){
                setSelect(tabItem, entity.enableCutout)
                binding.subTab.getTabAt(subTabs.indexOf(tab))?.customView?.isVisible = entity.showCutoutTab
            }
            // Each tab's enable flag mirrors the selected state of its item.
            tab.enable = isSelect(tabItem)
        }
    }

    internal fun updateSubTabStates(entity: LayerEntity) {
        // Nothing changes while the board has no scene.
        val scene = binding.previewer.scene ?: return
        val layers = scene.layers ?: return
        fun show(content: SubTabContent, isShow: Boolean) {
            // Visibility is set on the tab's own view, so hidden tabs take no space in the bar.
            binding.subTab.getTabAt(subTabs.indexOf(content))?.view?.isVisible = isShow
        }
        //仅数字人显示替换数字人
        show(ReplaceHuman, entity.isHuman())

        //字幕不显示层级调整
        show(MoveForeHand, !entity.isSubTitle())
        show(MoveBackMost, !entity.isSubTitle())
        show(MoveFrontTab, !entity.isSubTitle())
        show(MoveBackTab, !entity.isSubTitle())

        show(CropTab, entity.isVideo() || entity.isImage() )

        // 视频才显示音量调节
        show(VolumeTab, entity.isVideo())

        //设计师版本下文本或静态字幕显示动画
        show(TextAnimationTab, LanguageInstance.isDesigner() && (entity.isText() || entity.isSubTitle() && !entity.isRealDynamicSubtitle()))

        //设计师版本下贴纸显示签名
        show(SignTab, LanguageInstance.isDesigner() && entity.isSticker())

        show(CutOut, entity.showCutoutTab)

        // The loop below sets CutOut's selected state again from enableCutoutTab and the layer
        // state.
        updateCutoutSubTabStates(entity)

        //是否显示替换入口
        show(ReplaceTab, entity.replace || entity.isVideo() || entity.isImage() || entity.isSticker())

        //是否显示移除此元素
        show(Remove, !entity.isSubTitle())

        //蒙版入口控制
        show(MaskTab, entity.isVideo() || entity.isImage() || entity.isHuman() || entity.isShowReplaceCover)

        //重试入口显示条件
        show(RetryTab, entity.state == 2)

        // 静态图和视频支持预览
        show(PreViewTab, (entity.isVideo() || entity.isImage()) && entity.state != 2)

        //调节标签仅视频显示
        show(AdjustTab, entity.isVideo())

        //文本或静态字幕支持文字模版
        show(TextTemplate, entity.isText() || entity.isSubTitle() && !entity.isRealDynamicSubtitle())

        //文本或静态字幕支持字体选择
        show(TextFont, entity.isText() || entity.isSubTitle() && !entity.isRealDynamicSubtitle())

        //文本或字幕支持文本样式
        show(TextStyle, entity.isText() || entity.isSubTitle())

        //动态字幕支持字体大小调整
        show(TextFontSize, entity.isSubTitle() && entity.isRealDynamicSubtitle())

        //动态字幕支持清空
        show(ClearDynamicSubtitle, entity.isSubTitle() && entity.isRealDynamicSubtitle())

        // Second pass: each tab is enabled by its rule, and Finish is left alone.
        val tabNumber = binding.subTab.tabCount
        for (index in 0 until tabNumber) {
            //完成按钮不参与状态判断
            val tab = subTabs[index].takeIf { it != FinishTab } ?: continue

            val tabItem = getBottomTabItemBinding(index) ?: continue

            // key is the layer's file id; replace, crop and volume need it.
            val key = entity.resource?.fileId
            val enable = when (tab){
                is MoveBackTab ,is MoveBackMost ->{
                    layers.isMoveBackAble(entity)
                }
                is MoveForeHand , is MoveFrontTab ->{
                    layers.isMoveFrontAble(entity)
                }
                is PreViewTab ->{
                    entity.state == 0
                }
                is AdjustTab ->{
                    entity.state == 0 && getLayerTTSDurationMs() > 0L
                }
                is ReplaceTab ->{
                    !key.isNullOrEmpty()
                }
                is CropTab ,is VolumeTab ->{
                    !key.isNullOrEmpty() && (entity.state != 3)
                }
                is CutOut ->{
                    entity.enableCutoutTab && entity.state != 3
                }
                else -> true
            }
            setSelect(tabItem, enable)
            // The sign tab's icon shows whether the layer is replaceable.
            if (tab is SignTab){
                tabItem.tabIcon.setImageResource(if (entity.replace) SignTab.hasSignIcon else SignTab.noSignIcon)
            }

            tab.enable = isSelect(tabItem)
        }
    }

    override fun initObserve() {
        // Wires every observer, then loads the project at the end. The scene and project flows
        // feed onSceneChange and setProject.
        super.initObserve()
        catTreeModel.fetch()
        editPreviewViewModel.loadingObserver.observer(this)
        // The matcher and cover drawer are given to projectViewModel before the project is bound.
        projectViewModel.voiceMatcher = voiceMatcher
        projectViewModel.scenesCoverDrawer = scenesCoverDrawer
        projectViewModel.sceneFlow.onEach(::onSceneChange).launchIn(lifecycleScope)
        projectViewModel.projectFlow.onEach(::setProject).launchIn(lifecycleScope)

        projectViewModel.loadingLiveData.observe(this) { show ->
            if (show) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // true shows the retry dialog, and false dismisses it; nothing happens while the screen
        // closes.
        projectViewModel.errorLiveData.observe(this) { retry ->
            if (isDestroyed || isFinishing) {
                return@observe
            }
            if (retry) {
                retryDialog.show()
                retryDialog.getYesBtn().text = getStr(R.string.edit_retry)
                retryDialog.getNoTv().text = getStr(R.string.cancel)
                // This handler does not dismiss the dialog. The false value that getProject and
                // getProjectChecked set before binding closes it.
                retryDialog.onYesClickListener = {
                    getProject(true)
                }
            } else {
                retryDialog.dismiss()
            }
        }
        projectViewModel.projectDurationFlow.onEach {
            binding.tvDuration.setCurrentDuration(it)
        }.launchIn(lifecycleScope)
        projectViewModel.saveStateFlow.onEach {
            binding.tvSaveState.text = it.text
        }.launchIn(lifecycleScope)
        // Null space results are ignored.
        projectViewModel.toastSpace.observe(this) { space ->
            space ?: return@observe
            setSpaceShow(space)
        }

        // Tracks the cutout result as "0" when a path came back and "1" otherwise, with the time
        // since the start kept on TrackCommon.
        editPreviewViewModel.cutoutPathLiveData.observe(this) { result ->
            TrackCommon.pictureCutout(if (result.resultPath.isNullOrEmpty().not()) "0" else "1", result.failReason, System.currentTimeMillis() - TrackCommon.startPictureCutout)
            // The result applies to whichever layer is selected now. With none selected it counts
            // as an error.
            binding.previewer.selectLayer?.let { layer ->
                performCutoutSucc(
                    layer,
                    result.resultPath,
                    false,
                    editPreviewViewModel.cutoutType
                )
            } ?: run {
                dealCutoutError(true)
            }
        }
        // errorIndex is shared between the coroutine and its completion handler to name the scene
        // whose TTS files failed.
        editPreviewViewModel.ttsResultLiveData.observe(this) { ttsList ->
            val errorIndex = Ref.IntRef()
            lifecycleScope.launchSafely {
                dealTtsResultSucc(errorIndex, ttsList)
            }.invokeOnCompletion {
                // Only failures during the file checks, where the index is not -1, produce the TTS
                // error toast.
                if (it != null && errorIndex.element != -1) {
                    dealTtsError(ttsList[errorIndex.element].sceneEntity.getTextData(), it)
                }
            }
        }
        // Script edit mode on a scene with a user voice hides the voice tab; otherwise every tab
        // is shown again.
        projectViewModel.scriptEditMode.observe(this) {
            val scene = currentScene ?: return@observe
            if (scene.isUserVoice()) {
                initMainTabs { tab -> !tab.isVoice() }
            } else {
                initMainTabs { true }
            }
        }
        // A create-video event for this project switches saving off.
        CreateVideoObserver.register(this) {
            if (it.id == projectViewModel.projectNode?.id) {
                projectViewModel.isEnableSaveProject = false
            }
        }
        // The lock check runs after a recreation or for enterType "3".
        getProject(hasCreateAgain || enterType == "3")
        EditPageTracker.enterEditPager(enterType)
    }

    private fun onVideoTrimSelected(result: ActivityResult) {
        // begin and end come back in ms and are stored in seconds: 6000 to 10000 becomes 6.0 to
        // 10.0. Then the board, duration and cover update.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            (data?.getSerializableExtra("trim_info") as? VideoTrimInfo)?.run {
                val previewer = previewer()
                val layer = previewer.selectApplyView?.run {
                    previewer.getLayer(this)
                } ?: return
                // Needs a selected apply view on the board; without it the result is dropped.
                layer.media?.trim = TrimInfo(begin / 1000F, end / 1000F)
                previewer.update(layer)
                projectViewModel.updateDuration(false)
                projectViewModel.updateSceneCover()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // During a guide that forces clicks off, every touch is swallowed.
        if (GuideManager.isShowGuide && GuideManager.isForceDisableClick) return true
        if (GuideManager.isShowGuide.not()) {
            when (ev?.action) {
                MotionEvent.ACTION_UP -> {
                    // Outside a guide, each touch-up that is not on a selected apply view may
                    // close one panel before normal dispatch.
                    if (binding.previewer.isSelectApplyView.not()) {
                        hideResourceBottomFragment(ev.y)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        // Runs the exit steps in order: paused shortcut, draft dialog, upload alert, cover, then
        // save. Any step that shows a dialog returns, and a later finish() call starts the
        // sequence again.
        if (isDestroyed || isFinishing) return
        // After onPause the screen closes without prompts or saving.
        if (isPause) {
            finishSelf()
            return
        }
        // Set before any check, so it holds even when a dialog stops the close.
        ProjectConfig.projectSaveOrExported = true
        if (showSaveDraftDialog()) return
        // Running uploads show an alert whose continue action calls finish() again.
        if (uploadViewModel.checkHasTaskAndAlert(
                this,
                getStr(R.string.alert_uploading_exit),
                getStr(R.string.edit_continue_quit)
            ) {
                finish()
            }) return
        // A pending cover from the editor is stored before saving.
        contentEditFragment.getCoverFile()?.let { cover ->
            projectViewModel.updateProjectCover(cover)
        }
        savingDialog.show()
        // checkSave runs while the saving dialog shows.
        lifecycleScope.launchSafely {
            projectViewModel.checkSave()
        }
            .apply {
                // Back on the saving dialog cancels the job. The resulting CancellationException
                // keeps the screen open without another dialog.
                savingDialog.onBackPress { cancel() }
            }.invokeOnCompletion {
                savingDialog.dismiss()
                // A save without error closes the screen.
                if (it == null) {
                    finishSelf()
                } else if (it !is CancellationException) {
                    // A lack of cloud space offers more space; any other error offers a retry.
                    if ((it is CloudException) && it.code == ErrorCode.ERR_CLOUD_SPACE_NOT_ENOUGH) {
                        showNoEnoughTips()
                    } else {
                        showRetrySaveDialog()
                    }
                }
            }
    }

    override fun getNavBarColor(): Int {
        // The cached bottom panels are removed whenever the base class asks for the nav bar color.
        removeCacheFragment()
        return com.belrofen.video.module.common.R.color.colorDark
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        with(binding) {
            // super.initView runs inside with(binding), before the tabs, preview and listeners are
            // set up.
            super.initView()
            ProjectManager.talkingPhotoEdit = false
            initTabs()
            initPreView()
            headBack.offsetStatusBarMargin()
            val params = viewStatusBar.layoutParams as ViewGroup.MarginLayoutParams
            // The status bar spacer grows by the status bar height.
            params.height = params.height + DeviceUtils.getStatusBarHeight(root.context)
            viewStatusBar.layoutParams = params
            ivClose.isSelected = true
            ProjectConfigEx.setActivity(this@EditActivity)
            tvExport.corners()
            tvExport.setOnLoginClickListener("6") {
                // Taps within 600 ms are ignored.
                if (ClickUtils.isFastClick(tvExport.id, 600L))
                    return@setOnLoginClickListener

                if (MMKVManger.isFirstEditEnterDone() == true && isFirstExportClickDone) {
                    TrackCommon.firstExportClickDone(MMKVManger.isEditGuideComplete())
                    isFirstExportClickDone = false
                }
                // Projects with a transparent background ask for a file format first; others
                // export as mp4.
                val isBackgroundPic = projectEntity?.isIncludeTransparentBackground() == true
                if (isBackgroundPic) {
                    val dialog = ExportFormatDialog.newInstance(this@EditActivity)
                    dialog.callBack = { format ->
                        projectEntity?.fileFormat = format
                        exportVideo()
                    }
                    dialog.show()
                } else {
                    projectEntity?.fileFormat = "mp4"
                    exportVideo()
                }
            }
            groupTestExport.visibility = if (LanguageInstance.isDesigner()) View.VISIBLE else View.GONE

            tvSceneExport.setOnClickListener(this@EditActivity::onExportSceneClick)

            tvProjectExport.setOnClickListener(this@EditActivity::onExportProjectClick)

            tvProjectBitRate.text = "码率(${getDesignerBitrate()})"
            tvProjectBitRate.setOnClickListener(this@EditActivity::onBitrateClick)

            // Close shows loading, deletes the project through ProjectManager, sets result 98 and
            // goes through finish().
            ivClose.setOnClickListener {
                showLoading()
                ProjectManager.deleteProject()
                setResult(98)
                TrackCommon.trackClickExit("edit")
                finish()
            }
            tvConfirm.corners()
            tvConfirm.setOnClickListener {
                finish()
            }

            tvDuration.setOnClickListener(this@EditActivity::onDigitalAvatarClick)

            // content
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentLayout, contentEditFragment, contentEditFragment::class.simpleName)
                .commit()

            // coordinate
            coordinateHelper.addOnCoordinateChangeListener(contentEditFragment)
            coordinateHelper.addOnCoordinateChangeListener(this@EditActivity)
            // Tells the coordinate helper whether the text panel is on its first tab; without a
            // text panel the answer is false.
            coordinateHelper.tabSoftVisibleReceiver = {
                val fragment = tabContents.firstOrNull { item -> item.isTextTab() }?.fragment
                if (fragment is TextListBottomFragment) {
                    fragment.tabIndex == 0
                } else {
                    false
                }
            }

            // voice
            voiceHelper.onContinueExport = {
                exportVideo()
            }

            // Voice check errors close the screen's loading.
            voiceHelper.onException = {
                hideLoading()
            }

            voiceHelper.onTextCheck = {
                contentEditFragment.setIllegalText(it)
            }

            voiceHelper.onClickContinue = {
                showLoading(getStr(com.belrofen.video.module.res.R.string.edit_change_now_tip))
            }

            // Adjusting the voice opens the voice tab's panel when that tab is present.
            voiceHelper.onAdjust = {
                tabContents.indexOfFirst { item -> item.isVoice() }.takeIf { it >= 0 }?.let {
                    showResourceListDialog(it)
                }
            }

            voiceHelper.onViolation = {
                binding.previewer.adapter?.notifyDataChange()
            }

            // preview
            tvVideoPreview.setOnClickListener {
                // previewWithNle drops repeated taps itself.
                previewWithNle()
                TrackCommon.trackClickCurrentPreview("edit")
            }

            // Preview resources are prepared as soon as the screen opens.
            NleManager.prepareResource()
            binding.bottomLayout.setOnClickListener(null)

            // After a failed file check the current scene is redrawn. After a continued check, a
            // scene without a user voice and outside script edit mode switches into it and the
            // duration is recomputed.
            exportHelper.let { helper ->
                helper.onCheckFileFail = {
                    currentScene?.let {
                        previewer.setScene(projectEntity!!, it)
                    }
                }
                helper.onExportFail = {
                    projectViewModel.isEnableSaveProject = true
                }
                helper.onCheckFileContinue = {
                    currentScene?.let {
                        previewer.setScene(projectEntity!!, it)
                        if (!it.isUserVoice() && projectViewModel.scriptEditMode.value == false) {
                            projectViewModel.switchScriptEditMode()
                            projectViewModel.updateDuration()
                        }
                    }
                }
            }
            // The first-edit flag is set only when it was never set before (null).
            if (isFromCreateVideo && !GuideManager.isShowGuide && MMKVManger.isFirstEditEnterDone() == null) {
                MMKVManger.setFirstEditEnterDone(true)
            }
            // The first edit entry is tracked whenever the flag is true, together with the guide
            // state.
            if (MMKVManger.isFirstEditEnterDone() == true) {
                TrackCommon.firstEditEnterDone(MMKVManger.isEditGuideComplete())
            }
            // Installs the keyboard padding listener, which the flag set by setFixAndroidBug5497
            // can pause.
            fixAndroidBug5497(this@EditActivity)

            if (isOpenVoiceLayer) {
                // Delayed 800 ms; openVoiceLayer checks that the screen is not closing by then.
                mainTab.postDelayed({
                    openVoiceLayer()
                }, 800)
            }
            templateV2ViewModel.getUserIpInfo()
            // Missing titles become empty strings.
            val titleData = Pair(editExtraEntity?.mainTitle.orEmpty(), editExtraEntity?.subTitle.orEmpty())
            templateV2ViewModel.templateV2TitleLiveData.value = titleData

            // A material match warning from the extras opens an info dialog.
            if (editExtraEntity?.warningMessage?.isNotEmpty() == true) {
                showMaterialMatchErrorDialog(editExtraEntity?.warningMessage ?: "")
            }
        }
    }

    /**
     * The expanded head brings the project controls back and flashes the logo.
     */
    override fun onExpand() {
        changeControlUi(false)
        binding.apply {
            LogoFlashHelper.triggerLogoFlash(ivLogoClose)
        }
    }

    /**
     * The guide opens the avatar panel with tapped false, so the fast-click guard cannot drop it.
     */
    override fun onGuide() {
        tabContents.indexOfFirst { item ->
            item.isAvatar()
        }.takeIf { it >= 0 }?.let {
            showResourceListDialog(it, tapped = false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 99 with ARG_SUCCESS reloads the project with the lock check. A return from
        // the preview shows the export guide for projects with a human until MMKVManger reports it
        // shown.
        if (resultCode == 99) {
            if (data?.getBooleanExtra("ARG_SUCCESS", false) == true) {
                getProject()
            }
        } else if (requestCode == previewRequestCode && !MMKVManger.hasShowEditExportGuide()) {
            if (projectEntity?.hasHuman() == true) {
                showExportGuide()
            }
        }
        if (activityResultObserver != null) {
            activityResultObserver?.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * Ignored during a guide; a collapsed head expands instead of leaving.
     */
    override fun onBackPressed() {
        if (GuideManager.isShowGuide) return
        if (coordinateHelper.isCollapseHead()) {
            coordinateHelper.expandHead()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null saved state marks a recreation, which initObserve reads when loading the
        // project.
        hasCreateAgain = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Any exception from super.onDestroy or from clearing trackedTypes is swallowed.
        runCatching {
            super.onDestroy()
            ResourcePagesModel.trackedTypes.clear()
        }
    }

    /**
     * The scene last emitted by sceneFlow, or null before the first one.
     */
    private val currentScene: SceneEntity?
        get() = projectViewModel.sceneFlow.value

    /**
     * The layer is removed from the board whenever one matches. The result is false only for a
     * replaceable layer in the cloud, or when no layer matches the view.
     */
    override fun onSelectRemove(v: View): Boolean {
        binding.previewer.getLayer(v)?.let {
            val canRemove = !it.replace || !it.isCloud
            binding.previewer.removeLayer(it)
            return canRemove
        }
        return false
    }

    /**
     * A view without a layer clears the selection.
     */
    override fun onOperateChange(operate: BoardView.Operate, view: View) {
        val layer = binding.previewer.getLayer(view)
        if (layer == null) {
            binding.previewer.unSelect()
            return
        }
        when (operate) {
            BoardView.Operate.SELECT -> {
                onLayerSelect(layer)
                // 250 is passed when the bottom layout has height, 0 otherwise.
                tabAnimation.showSecond(if (binding.bottomLayout.height >0) 250 else 0)
                updateSubTabStates(layer)
                // The text panel stays on a text layer: onLayerSelect has just handed it the selection.
                hideResourceContainer { !(layer.isText() && this is TextListBottomFragment) }
            }
            BoardView.Operate.UNSELECT -> {
                tabAnimation.showFirst()
                this.removeDefaultText(layer)
                hideResourceContainer()
            }
            else -> Unit
        }
        // Every operation except SELECT refreshes the board's layers; TRANSFORM_END also redraws
        // the scene cover.
        if (operate != BoardView.Operate.SELECT)
            binding.previewer.updateLayer()
        if (operate == BoardView.Operate.TRANSFORM_END) {
            projectViewModel.updateSceneCover()
        }
        layerViewModel.changeLayout(layer)
    }

    override fun onPause() {
        super.onPause()
        // Lets finish() close without the save flow while paused.
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        toImmersive()
        isPause = false
    }

    override fun onStop() {
        super.onStop()
        // The guide state is cleared only when the screen is really closing.
        if (this.isFinishing) {
            GuideManager.clear()
        }
    }

    /**
     * An empty path traces a failure, closes the loading and offers a retry with the same type.
     * Otherwise the layer is marked as cut out and gets the new material.
     */
    fun performCutoutSucc(layer: LayerEntity, path: String? = null, replace: Boolean = true, cutoutType: Int) {
        if (path.isNullOrEmpty()) {
            ExportTracker.traceCutout(editPreviewViewModel.cutoutType, GlobalConstants.TRACE_TYPE_FAILED)
            hideLoading()
            showCutoutFailedDlg {
                cutout(layer, cutoutType)
            }
        } else {
            layer.media?.hasCutout = true
            // replace is passed on as setLayerMaterial's showLoading; the cutout result observer
            // passes false, so no second loading appears.
            this.setLayerMaterial(layer, path, replace)
            updateCutoutSubTabStates(layer)
            ExportTracker.traceCutout(cutoutType, GlobalConstants.TRACE_TYPE_SUCCESS)
        }
    }

    /**
     * Replaces the layer's material in the current scene. The work waits until the screen is
     * resumed, for example while returning from the crop or picker screen. Afterwards the loading
     * hides if toCancel, and the sub tabs refresh when the file id changed and the layer is still
     * selected.
     */
    fun setLayerMaterial(layer: LayerEntity, path: String, showLoading: Boolean = true, toCancel: Boolean = true) {
        if (projectEntity == null || path.isEmpty()) return
        val scene = currentScene ?: return
        // The old file id shows whether replaceMaterial gave the layer a new one.
        val fileId = layer.resource?.fileId
        lifecycleScope.launchSafely {
            // apply the material only while the screen is resumed
            lifecycle.whenResumed {
                if (showLoading) showLoading()
                projectViewModel.replaceMaterial(scene, layer, path)
            }
        }.invokeOnCompletion {
            if (toCancel) hideLoading()
            // A changed file id alters which sub tabs are enabled.
            if (layer.resource?.fileId != fileId) updateSelectLayer(layer)
        }
    }

    /**
     * Sub tabs refresh only for the layer selected on the board.
     */
    fun updateSelectLayer(layer: LayerEntity) {
        val selectLayer = binding.previewer.selectLayer
        if (layer == selectLayer) updateSubTabStates(layer)
    }

    // a bottom tab item counts as selected while its root view is enabled
    private fun isSelect(binding: BottomTabItemBinding): Boolean = binding.root.isEnabled

  interface SubTitleContentProvider {
    fun getContent(): String
  }

  override fun getStatusBarColor(): Int {
    return com.belrofen.video.module.common.R.color.colorDark
  }

  /**
   * Counterpart of the pauseMatch calls made when an export starts or the voice panel opens.
   */
  fun resumeMatch() {
    voiceMatcher.resumeMatch()
  }

  override fun onCollapse() {
    changeControlUi(true)
  }

  /**
   * False pauses the keyboard padding listener; true resumes it.
   */
  fun setFixAndroidBug5497(fixAndroidBug5497: Boolean) {
    this.isFixAndroidBug5497 = fixAndroidBug5497
  }

  override fun getMask(): GuideMask? {
    return mask
  }

  override fun setMask(mask: GuideMask?) {
    this.mask = mask
  }

  /**
   * Replaces any earlier observer.
   */
  override fun addActivityResultObserver(observer: ActivityResultObserver) {
    this.activityResultObserver = observer
  }

  override fun removeActivityResultObserver(observer: ActivityResultObserver) {
  }

  fun previewer(): PreviewBoardView = binding.previewer

  val coverDrawer: ScenesCoverDrawer
    get() = scenesCoverDrawer

  /**
   * Moving to the next guide step closes every bottom panel.
   */
  override fun onNext() {
    hideResourceContainer()
  }

  fun removeFragment(f: Fragment) {
    supportFragmentManager.beginTransaction().remove(f).commit()
  }

  fun projectViewModel(): ProjectViewModel {
    return projectViewModel
  }
}
