package com.belrofen.video.module.edit.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonLoadingDialog
import com.belrofen.video.module.edit.databinding.ActivityEditBinding
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.di.removeLayer
import com.belrofen.video.module.edit.di.updateLayer
import com.belrofen.video.module.edit.ex.isCloud
import com.belrofen.video.module.edit.track.ExportTracker
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.SignDialog
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.belrofen.video.module.edit.ui.edit.TabAnimation
import com.belrofen.video.module.edit.ui.edit.TemplateV2ViewModel
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.edit.VoiceMatcher
import com.belrofen.video.module.edit.ui.edit.mask.MaskFragment
import com.belrofen.video.module.edit.ui.edit.mask.MaskViewHelper
import com.belrofen.video.module.edit.ui.edit.volume.VolumeSetFragment
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.guide.GuideViewModel
import com.belrofen.video.module.edit.ui.preview.vm.EditPreviewViewModel
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.belrofen.video.module.edit.ui.text.ContentEditFragment
import com.belrofen.video.module.edit.vm.LayoutViewModel
import com.belrofen.video.module.edit.vm.UploadViewModel
import com.belrofen.video.module.edit.weight.board.BoardView
import com.xiaocydx.sample.launchSafely
import org.koin.android.ext.android.inject

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity()
    , BoardView.OnOperateChangeListener
    , EditViewCoordinateHelper.OnCoordinateChangeListener
    , BoardView.OnSelectRemoveListener
    , GuideStep
    , VipExportAuthDialog.ActivityResultOwner {

    private val binding: ActivityEditBinding by inject()
    private val projectViewModel: ProjectViewModel by inject()
    private val layerViewModel: LayoutViewModel by inject()
    private val editPreviewViewModel: EditPreviewViewModel by inject()
    private val guideViewModel: GuideViewModel by inject()
    private val uploadViewModel: UploadViewModel by inject()
    private val accountService: AccountService by inject()
    private val templateV2ViewModel: TemplateV2ViewModel by inject()
    private val voiceHelper: VoiceHelper by inject()
    private val voiceMatcher: VoiceMatcher by inject()

    private val subTabs: List<SubTabContent> by inject()

    private val retryDialog: CommonDialog by inject()
    private val signDialog: SignDialog by inject()
    private val contentEditFragment: ContentEditFragment by inject()
    private val payViewModel: PayViewModel by inject()
    private val exportHelper: ExportHelper by inject()
    private val maskHelper: MaskViewHelper by inject()
    private val maskFragment: MaskFragment by inject()
    private val volumeSetFragment: VolumeSetFragment by inject()
    private val tabSelectListener: TabSelectListener by inject()
    private val subTabSelectListener: SubTabSelectListener by inject()
    private val tabAnimation: TabAnimation by inject()
    private val coordinateHelper: EditViewCoordinateHelper by inject()
    private val savingDialog: CommonLoadingDialog by inject()
    private val scenesCoverDrawer: ScenesCoverDrawer by inject()
    private val spaceDialog: CommonDialog by inject()

    @JvmField
    @Autowired(name = "ARG_ENTRY")
    var projectEntity: ProjectConfigEntity? = null
    private var isPause = false

    // This is null while no scene is emitted, which makes setLayerMaterial return early.
    private val currentScene: SceneEntity?
        get() = projectViewModel.sceneFlow.value

    override fun onSelectRemove(v: View): Boolean {
        binding.previewer.getLayer(v)?.let {
            // The layer is removed from the previewer in every case; the result is false only for
            // a layer that is both replace and isCloud, or when the view has no layer.
            val canRemove = !it.replace || !it.isCloud
            binding.previewer.removeLayer(it)
            return canRemove
        }
        return false
    }

    override fun onOperateChange(operate: BoardView.Operate, view: View) {
        val layer = binding.previewer.getLayer(view)
        // A view with no layer clears the selection and returns before changeLayout.
        if (layer == null) {
            binding.previewer.unSelect()
            return
        }
        when (operate) {
            BoardView.Operate.SELECT -> {
                onLayerSelect(layer)
                // Use a zero duration while the bottom layout has no height yet, otherwise 250.
                tabAnimation.showSecond(if (binding.bottomLayout.height >0) 250 else 0)
                updateSubTabStates(layer)
                hideResourceContainer { it is MakeFragment }
            }
            BoardView.Operate.UNSELECT -> {
                tabAnimation.showFirst()
                this.removeDefaultText(layer)
                hideResourceContainer()
            }
            else -> Unit
        }
        // SELECT is the only operation that skips updateLayer, and only TRANSFORM_END refreshes
        // the scene cover, while changeLayout runs for every operation on a known layer.
        if (operate != BoardView.Operate.SELECT)
            binding.previewer.updateLayer()
        if (operate == BoardView.Operate.TRANSFORM_END) {
            projectViewModel.updateSceneCover()
        }
        layerViewModel.changeLayout(layer)
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        toImmersive()
        isPause = false
    }

    override fun onStop() {
        super.onStop()
        // Guide state is cleared only when the activity is finishing, not on other stops.
        if (this.isFinishing) {
            GuideManager.clear()
        }
    }

    fun performCutoutSucc(layer: LayerEntity, path: String? = null, replace: Boolean = true, cutoutType: Int) {
        // A null or empty path counts as a failed cutout, and the dialog's retry reruns cutout
        // with the same layer and cutoutType.
        if (path.isNullOrEmpty()) {
            ExportTracker.traceCutout(editPreviewViewModel.cutoutType, GlobalConstants.TRACE_TYPE_FAILED)
            hideLoading()
            showCutoutFailedDlg {
                cutout(layer, cutoutType)
            }
        } else {
            // Mark the media as cut out before the material is set, so updateCutoutSubTabStates
            // already sees the flag.
            layer.media?.hasCutout = true
            this.setLayerMaterial(layer, path, replace)
            updateCutoutSubTabStates(layer)
            ExportTracker.traceCutout(cutoutType, GlobalConstants.TRACE_TYPE_SUCCESS)
        }
    }

    fun setLayerMaterial(layer: LayerEntity, path: String, showLoading: Boolean = true, toCancel: Boolean = true) {
        // Nothing happens without a project, with an empty path, or with no current scene.
        if (projectEntity == null || path.isEmpty()) return
        val scene = currentScene ?: return
        // Capture the fileId before the replace so the completion handler can tell whether the
        // resource actually changed.
        val fileId = layer.resource?.fileId
        lifecycleScope.launchSafely {
            // apply the material only while the screen is resumed
            lifecycle.whenResumed {
                if (showLoading) showLoading()
                projectViewModel.replaceMaterial(scene, layer, path)
            }
        }.invokeOnCompletion {
            // Hiding is tied to toCancel, not to showLoading, so a caller can leave an earlier
            // loading dialog up or hide one it did not show.
            if (toCancel) hideLoading()
            // Sub tabs are refreshed only when the fileId differs and, via updateSelectLayer, only
            // for the layer still selected.
            if (layer.resource?.fileId != fileId) updateSelectLayer(layer)
        }
    }

    fun updateSelectLayer(layer: LayerEntity) {
        val selectLayer = binding.previewer.selectLayer
        if (layer == selectLayer) updateSubTabStates(layer)
    }

    // a bottom tab item counts as selected while its root view is enabled
    private fun isSelect(binding: BottomTabItemBinding): Boolean = binding.root.isEnabled

    override fun guideNext(isRestart: Boolean) {
        GuideManager.nextStep(isRestart = isRestart)
    }

}
