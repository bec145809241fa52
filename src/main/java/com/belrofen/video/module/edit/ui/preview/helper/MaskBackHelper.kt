/*
 * Creates a media resource that serves as a solid-color background behind a masked layer.
 * createMaskBackground is the entry point and needs a mask on the layer. It renders a
 * project-sized bitmap filled with the mask's background color and saves it as a PNG in the temp
 * "color" folder. That file is wrapped in a MediaResourceInfo with a centered default transform
 * and the given timing. The mask's layer-relative layout is then converted into project-normalized
 * center, scale and angle. Null is returned when the layer has no mask or no color file can be
 * made.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.opt.BitmapCreateHelper
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.ui.edit.mask.MaskUntil
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import com.cydalin.mid.base.PointF
import com.cydalin.mid.base.SizeF
import com.ws.libs.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object MaskBackHelper {

    private suspend fun createBitmap(projectConfig: ProjectConfigEntity, mask: MaskEntity): String? {
        val bgColor = mask.bgColor
        val backgroundColor =
            if (bgColor == null) 0 else TextEntity.parseColor(bgColor)
        // No file is made for an invalid mask, a missing color, a color that parses to 0, or any
        // fully transparent color.
        if (mask.isInvalid() || backgroundColor == 0 || Color.alpha(backgroundColor) == 0) return null
        val bitmap = BitmapCreateHelper.createBitmap(
            projectConfig.width,
            projectConfig.height,
            Bitmap.Config.ARGB_8888
        )
        bitmap.eraseColor(backgroundColor)
        // The name is built from width, height and color int, for example 1080, 1920 and -16777216
        // give "1080_1920_-16777216.png", so identical requests map to the same path.
        val sb = StringBuilder()
        sb.append(projectConfig.width)
            .append("_")
            .append(projectConfig.height)
            .append("_")
            .append(backgroundColor)
        val path = File(AppFileProvider.get(FolderName.Temp) + "/color", "$sb.png")
        // Only the save runs on the IO dispatcher; creating and filling the bitmap happen on the
        // caller's context.
        withContext(Dispatchers.IO) {
            FileUtils.saveBitmap(bitmap, 100, path)
        }
        return path.absolutePath
    }

    private fun createMediaInfo(
        matPath: String,
        index: Int,
        layerEntity: LayerEntity,
        duration: Long,
        endTime: Long
    ): MediaResourceInfo {
        val mediaResourceInfo = MediaResourceInfo()
        mediaResourceInfo.name = FileUtils.getFileName(matPath)
        // 1 = image, 2 = video
        if (FileUtils.isImage(File(matPath))) {
            mediaResourceInfo.type = 1
        } else {
            mediaResourceInfo.type = 2
        }
        mediaResourceInfo.duration = duration
        // The resource always starts at 0 and ends at the given endTime; both path and cover point
        // at the generated file.
        mediaResourceInfo.startUs = 0
        mediaResourceInfo.endUs = endTime
        mediaResourceInfo.mCenter = PointF(0.5, 0.5)
        mediaResourceInfo.mScale = SizeF(1.0, 1.0)
        mediaResourceInfo.mAngle = 0.0
        mediaResourceInfo.position = index
        mediaResourceInfo.marginMode = 0
        mediaResourceInfo.mimeType = FileUtils.getMimeType(matPath)
        mediaResourceInfo.path = matPath
        mediaResourceInfo.coverPath = matPath
        mediaResourceInfo.mirrorEnable = false
        mediaResourceInfo.isFlipUp = false
        return mediaResourceInfo
    }

    /**
     * 设置遮罩
     * */
    private fun setMaskInfo(mediaResourceInfo: MediaResourceInfo, layerEntity: LayerEntity, projectW: Int, projectH: Int) {
        // Each early return leaves the mask fields of the resource untouched, so the resource then
        // carries no mask data from this layer.
        val maskEntity = layerEntity.mask ?: return
        if (maskEntity.isInvalid()) {
            return
        }
        val maskLayoutEntity = maskEntity.layout
        val layerLayoutEntity = layerEntity.layout ?: return
        val layerMediaEntity = layerEntity.media ?: return
        val layerTransform = LayerTransform
        val layerSize = layerTransform.getNormalizationSize(
            layerLayoutEntity.scale_x, layerLayoutEntity.scale_y,
            layerMediaEntity.width.toInt(), layerMediaEntity.height.toInt(), projectW, projectH
        )
        val layerSpaceLT = layerTransform.getNormalizationLeftTop(
            layerLayoutEntity.position_x, layerLayoutEntity.position_y, layerLayoutEntity.scale_x,
            layerLayoutEntity.scale_y, layerMediaEntity.width.toInt(),
            layerMediaEntity.height.toInt(), projectW, projectH
        )

        val matrix = Matrix()
        // The mask position is taken as a fraction of the layer size offset by the layer's
        // top-left, for example position_x 0.5, layer width 400 and left 100 give 300.
        val result = floatArrayOf(
            maskLayoutEntity.position_x * layerSize.width + layerSpaceLT.x,
            maskLayoutEntity.position_y * layerSize.height + layerSpaceLT.y
        )
        // Rotating about the layer center makes the mask point follow the layer's rotation;
        // mapPoints rewrites result in place.
        matrix.postRotate(
            layerLayoutEntity.rotation,
            layerSpaceLT.x + layerSize.width / 2,
            layerSpaceLT.y + layerSize.height / 2
        )
        matrix.mapPoints(result)

        val maskSize = MaskUntil.getSize(maskEntity.shape)
        // The mask size is scaled against the layer size rather than the project size, so the mask
        // scales with its layer.
        var maskSizeWithRatio = layerTransform.getNormalizationSize(
            maskEntity.layout.scale_x, maskEntity.layout.scale_y,
            maskSize.width, maskSize.height, layerSize.width.toInt(), layerSize.height.toInt()
        )

        // Pixel values become fractions of the project, for example x 540 in a 1080-wide project
        // gives 0.5. The angle adds the mask and layer rotations.
        mediaResourceInfo.maskCenterX = result[0] / projectW
        mediaResourceInfo.maskCenterY = result[1] / projectH
        mediaResourceInfo.maskScaleX = maskSizeWithRatio.width / projectW
        mediaResourceInfo.maskScaleY = maskSizeWithRatio.height / projectH
        mediaResourceInfo.maskAngle = maskEntity.layout.rotation + layerLayoutEntity.rotation
        mediaResourceInfo.maskImage = MaskUntil.getMaskResourcePath(maskEntity.shape)
    }

    suspend fun createMaskBackground(index: Int, projectEntity: ProjectConfigEntity, layerEntityTemp: LayerEntity, bgDuration: Long, bgEndTime: Long): MediaResourceInfo? {
        //判断是否存在遮罩
        val mask = layerEntityTemp.mask ?: return null
        val colorFile = createBitmap(projectEntity, mask) ?: return null
        val mediaResourceInfo = createMediaInfo(
            colorFile, index, layerEntityTemp,
            bgDuration, bgEndTime
        )
        setMaskInfo(mediaResourceInfo, layerEntityTemp, projectEntity.width, projectEntity.height)
        return mediaResourceInfo
    }

    fun addMaskBackGround(project: ProjectConfigEntity) {
        val addMaskList = mutableListOf<LayerEntity>()
    }
}
