package com.belrofen.video.module.edit.ui

import android.app.Activity
import android.view.MotionEvent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.project.ProjectConfig
import com.belrofen.video.module.common.project.TrimInfo
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.ui.VideoTrimInfo
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.track.EditPageTracker
import com.belrofen.video.module.edit.ui.edit.CreateVideoObserver
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.res.R
import com.cydalin.drive.defined.ErrorCode
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener,
    BoardView.OnSelectRemoveListener, EditViewCoordinateHelper.OnCoordinateChangeListener,
    VipExportAuthDialog.ActivityResultOwner, GuideStep {

    @JvmField
    @Autowired(name = "ARG_TYPE")
    var enterType: String = ""
    private var isPause = false
    private var hasCreateAgain = false

    override fun initObserve() {
        super.initObserve()
        catTreeModel.fetch()
        editPreviewViewModel.loadingObserver.observer(this)
        projectViewModel.voiceMatcher = voiceMatcher
        projectViewModel.scenesCoverDrawer = scenesCoverDrawer
        projectViewModel.sceneFlow.onEach {
            updateScenesTimeInfo()
            if (enterType != "3") {
                binding.apply {
                    scenesWidget.handleScenesChange(
                        it,
                        whiteboardLayout.previewViewParent is BoardContainerView
                    )
                    it.getOrNull(previewer.sceneIndex)?.let { scene ->
                        uploadViewModel.goalId =
                            if (scene.type == SceneType.REAL) VoiceGoal.PUBLIC_PEOPLE else VoiceGoal.AI_CHARACTER
                        contentEditFragment.apply {
                            scene.initUserSourceSource()
                            // AI_CHARACTER is inserted once, at the front of the tab list.
                            if (supportTabs.contains(TabContent.AI_CHARACTER).not()) {
                                supportTabs.add(0, TabContent.AI_CHARACTER)
                            }
                            switchEditActionTabs(scene)
                        }
                        scene.scriptList.getOrNull(contentEditFragment.scenePosition)
                            ?.let { content ->
                                if (content.voice.safe().matchVoiceId.safe()
                                        .isNotEmpty()
                                ) {
                                    selectVoiceInfoViewModel.selectContentId(content.id)
                                } else if (content.script.safe().isEmpty()) {
                                    // With no matched voice and an empty script, the sub-edit
                                    // fragment is kept and the apply view is not refreshed.
                                    return@onEach
                                }
                                contentEditFragment.removeSubEditFragment()
                                if (previewer.isSelectApplyView) {
                                    selectVoiceInfoViewModel.setShowData(content, scene)
                                    scene.updateCustomHeadShow()
                                }
                            }
                    }
                }
            }
        }.launchIn(lifecycleScope)
        projectViewModel.projectFlow.onEach {
            if (enterType == "3") {
                binding.apply {
                    // With enterType "3", scene changes are handled only here, 350 ms after the
                    // project emits; the sceneFlow collector skips this type.
                    statusBar.postDelayed(
                        {
                            scenesWidget.handleScenesChange(
                                it,
                                whiteboardLayout.previewViewParent is BoardContainerView
                            )
                        },
                        350
                    )
                }
            } else {
                // A project type of 3 is sent to the upload model as 1; any other type is passed
                // on unchanged.
                uploadViewModel.enterType =
                    it.projectNode.takeIf { node -> node.type != 3 }?.type ?: 1
            }
        }.launchIn(lifecycleScope)

        projectViewModel.loadingLiveData.observe(this) { show ->
            if (show) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        projectViewModel.errorLiveData.observe(this) { retry ->
            if (isDestroyed || isFinishing) {
                return@observe
            }
            if (retry) {
                retryDialog.show()
                retryDialog.yesBtn.text = getStr(R.string.edit_retry)
                retryDialog.noTv.text = getStr(R.string.cancel)
                retryDialog.setOnYesClickListener {
                    getProject(true)
                }
            } else {
                retryDialog.dismiss()
            }
        }
        lifecycleScope.launchSafely {
            projectViewModel.projectDurationFlow.collect {
                binding.bottomContainer.toolBar.duration.text =
                    getString(R.string.edit_toolbar_duration, it.formatDurationText())
            }
        }
        lifecycleScope.launchSafely {
            projectViewModel.saveStateFlow.collect { }
        }
        projectViewModel.toastSpace.observe(this) { space ->
            space ?: return@observe
            setSpaceShow(space)
        }

        editPreviewViewModel.cutoutPathLiveData.observe(this) { result ->
            TrackCommon.pictureCutout(if (result.resultPath.isNullOrEmpty().not()) "0" else "1", result.failReason)
            binding.previewer.selectLayer?.let { layer ->
                performCutoutSucc(
                    layer,
                    result.resultPath,
                    false,
                    editPreviewViewModel.cutoutType
                )
            } ?: run {
                // With no selected layer, the result is dropped and treated as a cutout error.
                dealCutoutError(true)
            }
        }
        editPreviewViewModel.ttsResultLiveData.observe(this) { ttsList ->
            val errorIndex = Ref.IntRef()
            // dealTtsResultSucc gets errorIndex. An error is reported only when the job failed and
            // errorIndex is not -1, and the index picks which entry's errorContent is shown.
            lifecycleScope.launchSafely {
                dealTtsResultSucc(errorIndex, ttsList)
            }.invokeOnCompletion {
                if (it != null && errorIndex.element != -1) {
                    dealTtsError(ttsList[errorIndex.element].errorContent, it)
                }
            }
        }
        projectViewModel.scriptEditMode.observe(this) {
            val scene = currentScene ?: return@observe
            if (scene.isUserVoice()) {
                initMainTabs { tab -> tab != TabContent.AI_CHARACTER }
            } else {
                initMainTabs { true }
            }
        }
        CreateVideoObserver.register(this) {
            if (it.id == projectViewModel.projectNode?.id) {
                // Saving stops once a video is created from this same project.
                projectViewModel.enableSaveProject = false
            }
        }
        // The same flag the retry dialog passes is used here for a repeat creation or enterType
        // "3".
        getProject(hasCreateAgain || enterType == "3")
        EditPageTracker.enterEditPager(enterType)
    }

    private fun onVideoTrimSelected(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            (data?.getSerializableExtra("trim_info") as? VideoTrimInfo)?.run {
                val previewer = previewer()
                // With no selected apply view or layer, the method returns and the project is left
                // unchanged.
                val layer = previewer.selectApplyView?.run {
                    previewer.getLayer(this)
                } ?: return
                // The trim values are divided by 1000, so begin 1500 and end 4000 become
                // TrimInfo(1.5F, 4.0F).
                layer.media?.trim = TrimInfo(begin / 1000F, end / 1000F)
                previewer.update(layer)
                projectViewModel.updateDuration(false)
                projectViewModel.updateSceneCover()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While a guide disables clicks, every touch is consumed and never reaches the views.
        if (GuideManager.isShowGuide && GuideManager.isForceDisableClick) return true
        if (GuideManager.isShowGuide.not()) {
            when (ev?.action) {
                MotionEvent.ACTION_UP -> {
                    if (binding.previewer.isSelectApplyView.not()) {
                        // Hiding the resource panel here doesn't consume the touch; it is still
                        // passed to super below.
                        hideResourceBottomFragment(ev.y)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns early once finishing or destroyed, so a second call can't start another save.
     */
    override fun finish() {
        if (isDestroyed || isFinishing) return
        // While paused, the activity closes through finishSelf() with no draft dialog, upload
        // check or save.
        if (isPause) {
            finishSelf()
            return
        }
        ProjectConfig.projectSaveOrExported = true
        if (showSaveDraftDialog()) return
        if (uploadViewModel.checkHasTaskAndAlert(
                this,
                getStr(R.string.alert_uploading_exit),
                getStr(R.string.edit_continue_quit)
            ) {
                // Once the user chooses to quit despite running uploads, finish() is called again
                // and runs the same checks from the top.
                finish()
            }) return
        contentEditFragment.coverFile?.let { cover ->
            projectViewModel.updateProjectCover(cover)
        }
        savingDialog.show()
        lifecycleScope.launchSafely {
            projectViewModel.checkSave()
        }
            .apply {
                // Back on the saving dialog cancels the save job. A CancellationException matches
                // neither branch below, so the activity stays open with no further dialog.
                savingDialog.onBackPress { cancel() }
            }.invokeOnCompletion {
                savingDialog.dismiss()
                if (it == null) {
                    finishSelf()
                } else if (it !is CancellationException) {
                    // Insufficient cloud space gets its own tip. Any other failure offers a retry.
                    if ((it is CloudException) && it.code == ErrorCode.ERR_CLOUD_SPACE_NOT_ENOUGH) {
                        showNoEnoughTips()
                    } else {
                        showRetrySaveDialog()
                    }
                }
            }
    }

    override fun getNavBarColor(): Int {
        removeCacheFragment()
        return com.belrofen.video.module.common.R.color.colorDark
    }
}
