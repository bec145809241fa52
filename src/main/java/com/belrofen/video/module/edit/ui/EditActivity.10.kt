package com.belrofen.video.module.edit.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.account.setOnLoginClickListener
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.helper.auth.pay.ActivityResultObserver
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.ResourcePagesModel
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ProjectManager
import com.belrofen.video.module.common.project.hasHuman
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ex.ProjectConfigEx
import com.belrofen.video.module.edit.ex.getDesignerBitrate
import com.belrofen.video.module.edit.ex.isIncludeTransparentBackground
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.models.TabContent
import com.belrofen.video.module.edit.models.isAvatar
import com.belrofen.video.module.edit.models.isTextTab
import com.belrofen.video.module.edit.models.isVoice
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.LogoFlashHelper
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.preview.helper.NleManager
import com.belrofen.video.module.edit.weight.board.BoardView
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.corners
import kotlin.jvm.JvmField

@Route(path = "/module_edit/main")
class EditActivity :
    BaseActivity(),
    BoardView.OnOperateChangeListener,
    BoardView.OnSelectRemoveListener,
    EditViewCoordinateHelper.OnCoordinateChangeListener,
    GuideStep,
    VipExportAuthDialog.ActivityResultOwner {

    private var activityResultObserver: ActivityResultObserver? = null
    @JvmField
    @Autowired(name = "ARG_BOOL")
    var isFromCreateVideo: Boolean = false

    @JvmField
    @Autowired(name = "ARG_ENTRY")
    var projectEntity: ProjectConfigEntity? = null

    @JvmField
    @Autowired(name = "ARG_EXTRA")
    var editExtraEntity: EditExtraEntity? = null

    @JvmField
    @Autowired(name = "ARG_OPEN_VOICE_LAYER")
    var isOpenVoiceLayer = false

    private var hasCreateAgain = false

    private var tabContents = arrayListOf<TabContent>()

    /**
     * Request code used to tell returns from the preview screen apart in onActivityResult.
     */
    private val previewRequestCode: Int = 0

    private var isFirstExportClickDone = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        with(binding) {
            super.initView()
            // Entering this editor always clears the talking-photo edit flag.
            ProjectManager.talkingPhotoEdit = false
            initTabs()
            initPreView()
            headBack.offsetStatusBarMargin()
            val params = viewStatusBar.layoutParams as ViewGroup.MarginLayoutParams
            // The spacer view grows by the status bar height on top of its layout height.
            params.height = params.height + DeviceUtils.getStatusBarHeight(root.context)
            viewStatusBar.layoutParams = params
            ivClose.isSelected = true
            ProjectConfigEx.activity = this@EditActivity
            tvExport.corners()
            tvExport.setOnLoginClickListener("6") {
                // Taps on the export button closer than 600 ms apart are dropped, so one burst
                // starts a single export.
                if (ClickUtils.isFastClick(tvExport.id, 600L))
                    return@setOnLoginClickListener

                // Reported at most once per activity: the flag is cleared right after tracking, so
                // later export taps skip this.
                if (MMKVManger.isFirstEditEnterDone == true && isFirstExportClickDone) {
                    TrackCommon.firstExportClickDone(MMKVManger.isEditGuideComplete)
                    isFirstExportClickDone = false
                }
                // Only projects with a transparent background get a choice of output format; every
                // other export is forced to mp4.
                val isBackgroundPic = projectEntity?.isIncludeTransparentBackground() == true
                if (isBackgroundPic) {
                    val dialog = ExportFormatDialog.newInstance(this@EditActivity)
                    dialog.setCallBack(object : ExportFormatDialog.CallBack {
                        override fun onDialogDismiss() {}

                        override fun onSelectVideoFormat() {
                            projectEntity?.fileFormat = "mp4"
                            exportVideo()
                        }

                        override fun onSelectPicFormat(format: String) {
                            projectEntity?.fileFormat = format
                            exportVideo()
                        }
                    })
                    dialog.show()
                } else {
                    projectEntity?.fileFormat = "mp4"
                    exportVideo()
                }
            }
            groupTestExport.visibility = if (LanguageInstance.isDesigner()) View.VISIBLE else View.GONE

            tvSceneExport.setOnClickListener {
                exportScene()
            }

            tvProjectExport.setOnClickListener {
                exportProject()
            }

            tvProjectBitRate.text = "码率(${getDesignerBitrate()})"
            tvProjectBitRate.setOnClickListener {
                ChipsDialog()
                    .setTitle("项目码率")
                    .setChipsData(ProjectConfigEx.getDesignerBitrates(), getDesignerBitrate())
                    .setInterceptItemSelectedEvent(interceptItemSelectedEvent = { content, _ ->
                        projectEntity?.bitRate = content
                        tvProjectBitRate.text = "码率($content)"
                        true
                    })
                    .show(supportFragmentManager)
            }

            ivClose.setOnClickListener {
                showLoading()
                ProjectManager.deleteProject()
                // Result 98 marks an exit that deleted the project.
                setResult(98)
                TrackCommon.trackClickExit("edit")
                finish()
            }
            tvConfirm.corners()
            tvConfirm.setOnClickListener {
                finish()
            }

            tvDuration.setOnClickListener {
                val duration = getProjectViewModel().calculateProjectDuration()
                // The duration is in milliseconds and rounded up to whole seconds, e.g. 12001 ms
                // shows as 13.
                toastAfterCurrentEvent("${(duration / 1000.0).ceilToInt()}")
            }

            // content
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentLayout, contentEditFragment, contentEditFragment::class.simpleName)
                .commit()

            // coordinate
            coordinateHelper.addOnCoordinateChangeListener(contentEditFragment)
            coordinateHelper.addOnCoordinateChangeListener(this@EditActivity)
            coordinateHelper.setTabSoftVisibleReceiver {
                // The soft-keyboard check is true only when the text tab's fragment is a
                // TextListBottomFragment on tab index 0; with no text tab it is false.
                val fragment = tabContents.firstOrNull { item -> item.isTextTab() }?.fragment
                return@setTabSoftVisibleReceiver if (fragment is TextListBottomFragment) {
                    fragment.getTabIndex() == 0
                } else {
                    false
                }
            }

            // voice
            voiceHelper.setOnContinueExport {
                exportVideo()
            }

            voiceHelper.setOnException {
                hideLoading()
            }

            voiceHelper.setOnTextCheck {
                contentEditFragment.setIllegalText(it)
            }

            voiceHelper.setOnClickContinue {
                showLoading(getStr(com.belrofen.video.module.res.R.string.edit_change_now_tip))
            }

            voiceHelper.setOnAdjust {
                // indexOfFirst gives -1 when there is no voice tab, and takeIf then skips opening
                // the dialog.
                tabContents.indexOfFirst { item -> item.isVoice() }.takeIf { it >= 0 }?.let {
                    showResourceListDialog(it)
                }
            }

            voiceHelper.setOnViolation {
                binding.previewer.adapter?.notifyDataChange()
            }

            // preview
            tvVideoPreview.setOnClickListener {
                if (ClickUtils.isFastClick(tvVideoPreview.id)) return@setOnClickListener
                // The preview copy of the current scene shows ads and plays at the export frame
                // rate.
                getCurrentScene()?.copy(showAd = true, realFps = ProjectConfigEx.getExportFps())?.asPreview(activity = this@EditActivity, entity = projectEntity!!, projectId = projectEntity!!.getProjectId(), previewRequestCode, maxDuration = getProjectViewModel().getMaxDuration(defaultMaxDuration))
                TrackCommon.trackClickCurrentPreview("edit")
            }

            NleManager.prepareResource()
            binding.bottomLayout.setOnClickListener(null)

            exportHelper.let { helper ->
                helper.setOnCheckFileFail {
                    getCurrentScene()?.let {
                        previewer.setScene(projectEntity!!, it)
                    }
                }
                helper.setOnExportFail {
                    // A failed export re-enables project saving.
                    getProjectViewModel().setEnableSaveProject(true)
                }
                helper.setOnCheckFileContinue {
                    getCurrentScene()?.let {
                        previewer.setScene(projectEntity!!, it)
                        // Script edit mode is switched on only for scenes without user voice and
                        // only when it is currently off, and the duration is then recalculated.
                        if (!it.isUserVoice() && getProjectViewModel().getScriptEditMode().value == false) {
                            getProjectViewModel().switchScriptEditMode()
                            getProjectViewModel().updateDuration()
                        }
                    }
                }
            }
            // The first-enter flag is written only while still unset, and only when coming from
            // video creation with no guide showing, so it never flips back or gets rewritten.
            if (isFromCreateVideo && !GuideManager.isShowGuide() && MMKVManger.isFirstEditEnterDone == null) {
                MMKVManger.isFirstEditEnterDone = true
            }
            if (MMKVManger.isFirstEditEnterDone == true) {
                TrackCommon.firstEditEnterDone(MMKVManger.isEditGuideComplete)
            }
            fixAndroidBug5497(this@EditActivity)

            if (isOpenVoiceLayer) {
                mainTab.postDelayed({
                    openVoiceLayer()
                }, 800)
            }
            getTemplateV2ViewModel().getUserIpInfo()
            val titleData = Pair(editExtraEntity?.mainTitle.orEmpty(), editExtraEntity?.subTitle.orEmpty())
            getTemplateV2ViewModel().templateV2TitleLiveData.value = titleData

            // The warning dialog opens only for a non-empty message.
            if (editExtraEntity?.warningMessage?.isNotEmpty() == true) {
                showMaterialMatchErrorDialog(editExtraEntity?.warningMessage ?: "")
            }
        }
    }

    override fun onExpand() {
        changeControlUi(false)
        binding.apply {
            LogoFlashHelper.triggerLogoFlash(ivLogoClose)
        }
    }

    override fun onGuide() {
        tabContents.indexOfFirst { item ->
            item.isAvatar()
        }.takeIf { it >= 0 }?.let {
            showResourceListDialog(it)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 99 reloads the project only when ARG_SUCCESS is true, whatever the request
        // code was.
        if (resultCode == 99) {
            if (data?.getBooleanExtra("ARG_SUCCESS", false) == true) {
                getProject()
            }
        } else if (requestCode == previewRequestCode && !MMKVManger.hasShowEditExportGuide()) {
            if (projectEntity?.hasHuman() == true) {
                showExportGuide()
            }
        }
        // Forwarded after this activity's own handling, so the observer sees the same result.
        if (activityResultObserver != null) {
            activityResultObserver?.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back is ignored while a guide is showing; a collapsed head is expanded first, and only
        // an expanded head lets the activity close.
        if (GuideManager.isShowGuide()) return
        if (coordinateHelper.isCollapseHead()) {
            coordinateHelper.expandHead()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate so it is already set for anything super runs; true only
        // when the activity is being recreated from saved state.
        hasCreateAgain = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Exceptions from super.onDestroy are swallowed; if it throws, trackedTypes is not
        // cleared.
        runCatching {
            super.onDestroy()
            ResourcePagesModel.trackedTypes.clear()
        }
    }


}
