package com.belrofen.video.module.edit.ui

import androidx.activity.result.contract.ActivityResultContracts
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

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener, BoardView.OnSelectRemoveListener,
   EditViewCoordinateHelper.OnCoordinateChangeListener, GuideStep, VipExportAuthDialog.ActivityResultOwner {

   // The provider is registered with the base activity, which inflates the layout from it
   val binding by ViewBindingProvider(ActivityEditBinding::class.java).also { setViewProvider(it) }

   private var activityResultObserver: ActivityResultObserver? = null
   private var dynamicSubtitleBottomFragment: DynamicSubtitleBottomFragment? = null

   @Autowired(name = "ARG_EXTRA")
   @JvmField
   var editExtraEntity: EditExtraEntity? = null

   @Autowired(name = "ARG_ENTRY")
   @JvmField
   var projectEntity: ProjectConfigEntity? = null

   @Autowired(name = "ARG_OPEN_VOICE_LAYER")
   @JvmField
   var isOpenVoiceLayer: Boolean = false

   @Autowired(name = "ARG_BOOL")
   @JvmField
   var isFromCreateVideo: Boolean = false

   val projectViewModel by viewModels<ProjectViewModel>()
   private val layerViewModel by viewModels<LayoutViewModel>()
   private val editPreviewViewModel by viewModels<EditPreviewViewModel>()
   private val guideViewModel by viewModels<GuideViewModel>()
   private val uploadViewModel by viewModels<UploadViewModel>()
   private val accountService by accountService()
   private val templateV2ViewModel by viewModels<TemplateV2ViewModel>()
   /**
    * NONE does no locking, so first access must happen on a single thread.
    */
   private val voiceHelper by lazy(LazyThreadSafetyMode.NONE) { VoiceHelper(this, lifecycleScope, projectViewModel) }
   private val voiceMatcher by lazy(LazyThreadSafetyMode.NONE) { VoiceMatcher(this) }

   private var hasCreateAgain = false
   private var isPause = false

   /**
    * Stays -1 when the route carries no ARG_ID.
    */
   @Autowired(name = "ARG_ID")
   @JvmField
   var resourceID: Long = -1L

   @Autowired(name = "ARG_TYPE")
   @JvmField
   var enterType: String = "0"

   @Autowired(name = "ARG_CREATE_SOURCE")
   @JvmField
   var createVideoSource: String = "default"

   private val subTabs by lazy(LazyThreadSafetyMode.NONE) { createSubTabs() }

   private val originTabContents = ResourceTabContent.get()
   /**
    * This copy can be changed without altering originTabContents. The elements themselves are
    * shared.
    */
   private var tabContents = ArrayList(originTabContents)

   private var payH5Control: PayH5H5Control = PayH5H5Control(this)

   private val catTreeModel by viewModels<CategoryTreeModel>()

   private var stickerOffset = 1.0f
   private val stickerFactor = 1.05f

   internal val previewRequestCode = 0x123

   /**
    * Retry dismisses the dialog and calls restore(). Cancel closes the editor.
    */
   private val retryDialog by lazy(LazyThreadSafetyMode.NONE) {
      CommonDialog.create(this, getStr(R.string.edit_load_fail_and_retry), getStr(R.string.retry), getStr(R.string.cancel))
         .apply {
            setOnYesClickListener {
               dismiss()
               restore()
            }
            setOnNoClickListener {
               dismiss()
               finish()
            }
         }
   }

   private val signDialog by lazy(LazyThreadSafetyMode.NONE) { SignDialog(this) }
   private val contentEditFragment by lazy { ContentEditFragment.newInstance(coordinateHelper = coordinateHelper) }

   private val payViewModel by viewModels<PayViewModel>()
   /**
    * enterType is captured on first access, so this must not be read before route injection has
    * run.
    */
   private val exportHelper by lazy(LazyThreadSafetyMode.NONE) {
      ExportHelper(this, lifecycleScope, voiceHelper, enterType, payViewModel, projectViewModel, 0, 2)
   }
   private val templateExporter = TemplateExporter(this)
   private val bitrateExporter = BitrateExporter(this)
   /**
    * Reads views from the binding, so it must not be accessed before the layout is inflated.
    */
   private val maskHelper by lazy { MaskViewHelper(binding.vMask, binding.previewer) }
   private val maskFragment by lazy {
      MaskFragment().apply { setMaskViewHelper(maskHelper) }
   }
   private val volumeSetFragment by lazy { createVolumeSetFragment() }

   private val tabSelectListener by lazy { tabSelectCallback() }
   private val subTabSelectListener by lazy { subTabSelectCallback() }
   /**
    * Like maskHelper, this needs the inflated binding on first access.
    */
   private val tabAnimation by lazy { TabAnimation(binding.mainTab, binding.subTab) }
   private val coordinateHelper by lazy {
      EditViewCoordinateHelper(binding)
   }

   /**
    * Cannot be dismissed by tapping outside while saving.
    */
   private val savingDialog by lazy(LazyThreadSafetyMode.NONE) {
      CommonLoadingDialog.create(this, getString(R.string.edit_saving)).apply {
         setCanceledOnTouchOutside(false)
      }
   }

   /**
    * Runs only on RESULT_OK. The early return fires only when the result carries no Intent. A
    * missing template id reads as 0, and missing file paths become empty strings.
    */
   private val guideActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      if (it.resultCode == RESULT_OK) {
         lifecycleScope.launch {
            val templateId =
               it.data?.getLongExtra(ARG_VIDEO_TEMPLATE_ID, 0L) ?: return@launch
            val videoFilePath =
               it.data?.getStringExtra(ARG_VIDE_FILE_PATH).orEmpty()
            val coverFilePath =
               it.data?.getStringExtra(ARG_VIDE_COVER_FILE_PATH).orEmpty()
            exportViewModel.submitGuideVideo(templateId, videoFilePath, coverFilePath)
         }
      }
   }

   /**
    * Each early return fires only when the result has no Intent. Missing duration extras read as 0
    * and are still passed on.
    */
   private val videoTrimSelectLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
         if (it.resultCode == RESULT_OK) {
            val uri = it.data?.getStringExtra(DataKey.KEY_URI) ?: return@registerForActivityResult
            val duration = it.data?.getLongExtra(DataKey.KEY_DURATION, 0L) ?: return@registerForActivityResult
            val originDuration = it.data?.getLongExtra(DataKey.KEY_DURATION_ORIGIN, 0L) ?: return@registerForActivityResult
            projectViewModel.updateOrAddMedia(uri, duration, originDuration)
         }
      }

   private val scenesCoverDrawer by lazy { ScenesCoverDrawer(this) }

   private var isFirstExportClickDone = true
   private var isFixAndroidBug5497 = true

   private val launchMusicResult =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
         // Resets the list position on every return, including a cancelled pick.
         snapper.scrollToPosition(0)

         if (it.resultCode == RESULT_OK) {
            val isPr = accountService.isProOrTry()

            // Non-pro users are sent to the pay page, and the picked music is dropped rather than
            // kept for later.
            if (!isPr) {
               accountService.showPayPage(VALUE_FROM_TYPE_NONE_MUSIC)

               return@registerForActivityResult
            }

            // Nothing happens unless a music slot is selected.
            uiState.selectSetMusic?.apply {
               val musicPath = it.data?.getStringExtra(DataKey.LOCAL_MUSIC_PATH).orEmpty()

               // This returns before the existing entry is removed, so an empty path leaves the
               // current music in place.
               if (musicPath.isEmpty()) return@registerForActivityResult

               // Only the first music entity is removed, so exactly one is replaced per pick.
               projectEntity?.musicEntities?.apply {
                  if (isNotEmpty()) {
                     removeAt(0)
                  }
               }

               val duration =
                  it.data?.getLongExtra(DataKey.LOCAL_MUSIC_DURATION, 0).orZero()

               val offset = it.data?.getLongExtra(DataKey.LOCAL_MUSIC_OFFSET, 0).orZero()

               projectViewModel.updateOrAddMusic(
                  BgmInfo(
                     id = timeStamp(),
                     filePath = musicPath,
                     duration = duration,
                     offset = offset
                  )
               )
            }
         }
      }

   private val spaceDialog by lazy {
      CommonDialog.create(this, getStr(R.string.space_not_enough_title),
         getStr(R.string.project_space_add_short), getStr(R.string.common_i_know), getStr(R.string.space_not_enough_tisp))
         .apply {
            // Dismisses before opening the pay page, so the dialog is not left behind it.
            setOnYesClickListener {
               dismiss()
               accountService.showPayPage(VALUE_FROM_TYPE_PROJECT_SPACE)
            }
            setOnNoClickListener {
               dismiss()
            }
         }
   }

   /**
    * The cast is checked at runtime, so creating the activity throws if the fragment is not a
    * GuideMask.
    */
   private var mask: GuideMask? =
      EditGuide1Fragment.newInstance() as GuideMask

   /**
    * Touching contentEditFragment here creates it, which also builds coordinateHelper from the
    * binding. The script dialog receives guideActivityResult, so its result is handled by the
    * launcher above.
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


}
