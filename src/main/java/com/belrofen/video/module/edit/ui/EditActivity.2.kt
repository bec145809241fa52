package com.belrofen.video.module.edit.ui

import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.omp.OmpTrack
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.services.OnCropResultListener
import com.belrofen.video.module.common.services.cropService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.ex.getEnableCutout
import com.belrofen.video.module.edit.track.ExportTracker
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.res.R
import com.ws.libs.utils.Base64Utils
import com.ws.libs.utils.KeyboardUtils
import com.xiaocydx.sample.launchSafely

@Route(path = "/module_edit/main")
internal class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener, BoardView.OnSelectRemoveListener,
    EditViewCoordinateHelper.OnCoordinateChangeListener, GuideStep, VipExportAuthDialog.ActivityResultOwner {

    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var projectEntity: ProjectConfigEntity? = null

    private fun changeControlUi(assistedFunction: Boolean) {
        with(binding) {
            previewer.unSelect()
            // isInvisible keeps the views' layout space, so switching modes does not shift the
            // layout.
            groupProjectHandle.isInvisible = assistedFunction
            tvConfirm.isInvisible = !assistedFunction
            ivClose.isSelected = !assistedFunction
        }
    }


    private fun checkCreateVideo(): Boolean {
        val entity = projectEntity ?: return false
        KeyboardUtils.hideSoftInput(this@EditActivity)
        if (!checkProjectContent(entity)) return false
        // A missing cover does not block export.
        val coverPath = contentEditFragment.coverFile ?: return true
        projectViewModel.updateProjectCover(coverPath)
        return true
    }

    private fun checkProjectContent(projectConfigEntity: ProjectConfigEntity): Boolean {
        val (isHaveScriptPlaceHold, index) = exportHelper.checkContent(projectConfigEntity)
        if (!isHaveScriptPlaceHold) {
            ProjectTacker.trackExportTask(
                result = false,
                reason = "4",
                resolution = 1,
                videoType = VideoCreateExtend.VideoType.DEFAULT
            )
            // getOrNull keeps an out-of-range index from throwing; no scene is selected then.
            val scene = projectConfigEntity.getCommonScenes().getOrNull(index)
            if (scene != null) {
                projectViewModel.setScene(scene)
            }
            // With the head expanded fully, a toast is always shown. Otherwise the empty-script
            // guide is tried first, and the toast is only the fallback.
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


    private fun clearDynamicSubtitle() {
        // Returns early when the current scene has no subtitle layer. Otherwise dynamic subtitles
        // are cleared in every scene, but only the current layer is redrawn; the other scenes are
        // refreshed through the save and the cover update below.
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
        // ivClose is selected only outside assisted mode, set by changeControlUi. There it closes
        // the screen; in assisted mode it expands the head instead.
        if (binding.ivClose.isSelected) {
            finish()
        } else {
            coordinateHelper.expandHead()
        }
    }


    private fun cropLayer(layer: LayerEntity) {
        val material = layer.resource?.path ?: return
        // Builds a unique temp target, for example Temp folder + "/" + 123456789 + ".jpg". Any
        // layer that is not an image gets the ".mp4" extension.
        val targetPath = AppFileProvider.get(FolderName.Temp) +
                "/" + System.nanoTime() +
                "." +
                if (layer.isImage()) "jpg" else "mp4"
        cropService()?.crop(
            this,
            material,
            targetPath,
            shouldRescan = true,
            listener = object : OnCropResultListener {
                override fun onResult(path: String) {
                    // An empty path means the crop produced nothing, so the layer keeps its old
                    // material.
                    if (path.isEmpty()) {
                        return
                    }
                    setLayerMaterial(layer, path)
                }
            },
        )
    }


    internal fun cutout(entity: LayerEntity, type: Int) {
        if (entity.isImage() || entity.isVideo()) {
            if (entity.resource?.fileId.isNullOrEmpty() && entity.resource?.path.isNullOrEmpty()) {
                showToast(R.string.edit_wait_material_upload_tip)
                return
            }
        }
        if (!entity.getEnableCutout()) {
            return
        }
        lifecycleScope.launchSafely {
            showLoading(getStr(R.string.str_one_cutouting))
            TrackCommon.setStartPictureCutout(System.currentTimeMillis())
            // A local path takes priority and the cloud copy is downloaded only when no path is
            // set. Non-image, non-video layers skip the upload check above, so with neither field
            // set they end here.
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
            // If encoding fails, the failure is tracked with reason "1" and the loading indicator
            // shown above is hidden.
            val base64 = Base64Utils.encodeImage2Base64(path)
            if (base64 != null) {
                editPreviewViewModel.cutout(base64, type)
            } else {
                TrackCommon.pictureCutout("1", "base64转化异常")
                dealCutoutError()
            }
        }
    }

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
}
