/*
 * Builds talking-photo project configs from a single photo: the photo's pixel size is capped by
 * createSize to fit 1920x1080 in its own orientation, and that size becomes the project canvas.
 * Both public builders follow the same path: read bitmap bounds, create the project, add a human
 * layer scaled to cover the canvas, attach a voice fetched from Omp, add a hidden subtitle layer,
 * then add a cover scene followed by the content scene. The two builders differ only in how the
 * human resource is identified and how the voice is chosen. getUploadPhoto applies the same size
 * cap to decide whether a downscaled JPEG copy is needed before upload.
 */
package com.belrofen.video.module.edit.ui.simple

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Size

import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayoutEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.VoiceEntity
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.ui.edit.upload.UploadUnit
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils

import java.io.File

object TalkingPhotoProject {
    /**
     * Long-edge limit for both orientations; DEFAULT_MAX_PX2 is the short-edge limit.
     */
    private const val DEFAULT_MAX_PX1 = 1920
    private const val DEFAULT_MAX_PX2 = 1080

    /**
     * The canvas equals the photo size after createSize, so the canvas keeps roughly the photo's
     * aspect ratio.
     */
    private fun createProject(width: Int, height: Int): ProjectConfigEntity {
        val imageSize = createSize(width, height)
        return ProjectConfigEntity(imageSize.width, imageSize.height)
    }

    private fun getHumanLayer(
        project: ProjectConfigEntity,
        resourceId: String?,
        resourceUrl: String?,
        humanId: String?,
        imagePath: String,
    ): LayerEntity {
        val resource: ResourceEntity
        // An uploaded photo, where both id and cloud URL are present, takes precedence over
        // humanId. If neither source is given, the build fails with IllegalStateException.
        if (!resourceId.isNullOrEmpty() && !resourceUrl.isNullOrEmpty()) {
            val humanOptions = HumanOptionsEntity(HumanOptionsEntity.HumanType.TALKING_PHOTO.value)
            resource = ResourceEntity(fileId = resourceId, cloudFileName = resourceUrl, humanOptions = humanOptions, path = imagePath)
        } else if (!humanId.isNullOrEmpty()) {
            val humanOptions = HumanOptionsEntity(HumanOptionsEntity.HumanType.TALKING_PHOTO.value)
            resource = ResourceEntity(resourceId = humanId, thirdPartId = humanId, humanOptions = humanOptions)
        } else {
            throw IllegalStateException("数字人参数异常")
        }

        // The image size is read again here instead of reusing the caller's bounds. If either side
        // is 0, the layout keeps its default scale.
        val size = UploadUnit.getSize(imagePath)
        val imageWidth = size.width
        val imageHeight = size.height
        // Centered at 0.5/0.5; scale_x and scale_y are replaced below when the image size is
        // known.
        val layout = LayoutEntity(0.5f, 0.5f, 0f, 1f, 1f)
        if (size.width > 0 && size.height > 0) {
            val projectWidth = project.width
            val projectHeight = project.height
            var tempWidth = projectWidth.toFloat()
            var tempHeight = projectHeight.toFloat()
            val ar = imageWidth.toFloat() / imageHeight
            // Grows the canvas box to the image aspect ratio so the image covers it. For example,
            // with a 1440x1080 canvas and a 1000x1000 image, 1.333 is not below 1, so tempHeight
            // becomes 1440 and the box is 1440x1440.
            if (tempWidth / tempHeight < ar) {
                tempWidth = tempHeight * ar
            } else {
                tempHeight = tempWidth / ar
            }
            val scale = LayerTransform.getNormalizationScale(
                tempWidth, tempHeight,
                projectWidth, projectHeight
            )
            layout.scale_x = scale.x
            layout.scale_y = scale.y
        }
        val media = MediaEntity(imageWidth.toFloat(), imageHeight.toFloat(), null)
        val layer = LayerEntity(
            type = LayerEntity.LayerTypeEnum.HUMAN.value, resource = resource, layout = layout,
            media = media,
        )
        return layer
    }

    /**
     * With no voiceId, picks the first resource of the first child category under the voice slug.
     * It throws if either list is empty, and a null resource id falls back to 0.
     */
    private suspend fun getVoice(voiceId: Int? = null): VoiceEntity {
        val voiceResource = if (voiceId != null) {
            getOmpResource(voiceId, ResourceType.VOICE)
        } else {
            val tree = Omp.api.categoryTree(LanguageInstance.ompLang())
            val list = tree.name ?: arrayListOf()
            val category =
                CategoryTreeModel.findCategoryBySlug(list, CategoryTreeModel.SLUG_VOICE)
            val child = category?.children?.firstOrNull()
                ?: throw IllegalStateException("配音类别下的配音资源获取失败")
            val resourceVo = Omp.api.resourcePage(
                ResourcePageBody(
                    categoryId = child.id.toString()
                )
            )
            val resource = resourceVo.list?.firstOrNull()
                ?: throw IllegalStateException("获取配音资源信息失败")
            getOmpResource(resource.id ?: 0, ResourceType.VOICE)
        }

        return VoiceEntity(
            resourceId = voiceResource.id.toString(),
            voiceCode = voiceResource.algorithmID,
            langCode = voiceResource.voiceLangCode,
            voiceStyle = OmpResource.getVoiceStyle(voiceResource.id),
            platformId = voiceResource.getPlatformId(),
            modelId = OmpResource.get11labs(voiceResource.id)
        )
    }

    suspend fun createCloudTalkingPhoto(
        localId: String, localPhoto: String, cosPhoto: String,
    ): ProjectConfigEntity {
        // When bounds cannot be read, 640x640 is assumed.
        val size = BitmapUtils.getBitmapOption(localPhoto)
        val project = createProject(size?.outWidth ?: 640, size?.outHeight ?: 640)
        val coverScene = SceneEntity("cover")
        val isVertical = project.height > project.width
        // localId and cosPhoto select the uploaded-photo branch of getHumanLayer, so both must be
        // non-empty.
        val humanLayer = getHumanLayer(project, localId, cosPhoto, null, localPhoto)
        val scene = SceneEntity(layers = arrayListOf(humanLayer))
        scene.voice = getVoice()
        // Adds an empty, invisible subtitle layer with a black border of width 10, so later text
        // can be shown without creating the layer.
        scene.addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "", isVertical).apply {
            visible = false
            text?.apply {
                borderSize = 10
                borderColor = TextEntity.toColor(Color.BLACK)
            }
        }
        // Order matters: the cover scene comes first and the talking scene second.
        project.scenes.add(coverScene)
        project.scenes.add(scene)
        return project
    }

    suspend fun createOmpTalkingPhoto(
        humanId: String,
        localPhoto: String,
        voiceId: Int?,
    ): ProjectConfigEntity {
        val size = BitmapUtils.getBitmapOption(localPhoto)
        val project = createProject(size?.outWidth ?: 640, size?.outHeight ?: 640)
        val coverScene = SceneEntity("cover")
        val isVertical = project.height > project.width
        // Only humanId is passed, which selects the third-party resource branch; a null voiceId
        // lets getVoice choose a default.
        val humanLayer = getHumanLayer(project, null, null, humanId, localPhoto)
        val scene = SceneEntity(layers = arrayListOf(humanLayer))
        scene.voice = getVoice(voiceId)
        scene.addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "", isVertical).apply {
            visible = false
            text?.apply {
                borderSize = 10
                borderColor = TextEntity.toColor(Color.BLACK)
            }
        }
        project.scenes.add(coverScene)
        project.scenes.add(scene)
        return project
    }

    /**
     * A square counts as landscape. maxPx1 is the cap for the side scaled by maxPx1/height, and
     * maxPx2 is the cap for the other side.
     */
    fun createSize(width: Int, height: Int): Size {
        val isVertical = height > width
        val maxPx1 = if (isVertical) DEFAULT_MAX_PX1 else DEFAULT_MAX_PX2
        val maxPx2 = if (isVertical) DEFAULT_MAX_PX2 else DEFAULT_MAX_PX1
        // Sizes already within the limits are returned unchanged, and they are not forced to even
        // values.
        if (isVertical && height <= DEFAULT_MAX_PX1 && width <= DEFAULT_MAX_PX2) {
            return Size(width, height)
        } else if (!isVertical && width <= DEFAULT_MAX_PX1 && height <= DEFAULT_MAX_PX2) {
            return Size(width, height)
        }
        // For example, landscape gives maxRatio = 1920/1080 ≈ 1.78 and portrait gives 1080/1920 =
        // 0.5625.
        val maxRatio = maxPx2.toFloat() / maxPx1.toFloat()
        var imageWidth = width
        var imageHeight = height
        val ratio = imageWidth.toFloat() / imageHeight.toFloat()
        if (isVertical) {
            // The image is narrower than the cap ratio, so height is pinned and width follows. For
            // example, 1000x4000 portrait gives width 1000*1920/4000 = 480 and height 1920.
            if (maxRatio > ratio) {
                imageWidth = (imageWidth * (maxPx1 / imageHeight.toFloat())).toInt()
                if (imageWidth % 2 != 0) {
                    imageWidth--
                }
                imageHeight = maxPx1
            } else {
                // The image is wider than the cap ratio, so width is pinned to 1080. For example,
                // 3000x4000 gives height 1080*4000/3000 = 1440.
                imageHeight = (maxPx2 * imageHeight.toFloat() / imageWidth.toFloat()).toInt()
                if (imageHeight % 2 != 0) {
                    imageHeight--
                }
                imageWidth = maxPx2
            }
        } else {
            // For example, 4000x3000 landscape gives ratio 1.33 < 1.78, so width is 4000*1080/3000
            // = 1440 and height is 1080.
            if (maxRatio > ratio) {
                imageWidth = (imageWidth * (maxPx1 / imageHeight.toFloat())).toInt()
                if (imageWidth % 2 != 0) {
                    imageWidth--
                }
                imageHeight = maxPx1
            } else {
                // Integer math: 4000x1000 gives height 1000*1920/4000 = 480 and width 1920.
                imageHeight = imageHeight * maxPx2 / imageWidth
                if (imageHeight % 2 != 0) {
                    imageHeight--
                }
                imageWidth = maxPx2
            }
        }
        // Clamps each side to at least 2 after the odd-to-even rounding, so extreme ratios cannot
        // give 0.
        if (imageWidth < 2) {
            imageWidth = 2
        }
        if (imageHeight < 2) {
            imageHeight = 2
        }
        return Size(imageWidth, imageHeight)
    }

    /**
     * if the photo size beyond 1080p
     */
    fun getUploadPhoto(filePath: String): Pair<String, Size> {
        // The bounds check matches createSize's early return. Within the limits, the original file
        // and its size are returned untouched.
        val size = BitmapUtils.getBitmapOption(filePath)
        val width = size?.outWidth ?: 640
        val height = size?.outHeight ?: 640
        val isVertical = height > width
        if (isVertical && height <= DEFAULT_MAX_PX1 && width <= DEFAULT_MAX_PX2) {
            return Pair(filePath, Size(width, height))
        } else if (!isVertical && width <= DEFAULT_MAX_PX1 && height <= DEFAULT_MAX_PX2) {
            return Pair(filePath, Size(width, height))
        }

        val imageSize = createSize(width, height)
        // Decodes a sampled bitmap toward the target size, then writes it as a JPEG at quality 100
        // under a nanoTime-based name in the temp folder.
        val bitmap = BitmapUtils.decodeSampledBitmapFromRFile(
            filePath,
            imageSize.width, imageSize.height
        )
        val xPath = AppFileProvider.get(FolderName.Temp)
        val photo = xPath + "/" + System.nanoTime() + ".jpg"
        if (FileUtils.writeBitmap(File(photo), bitmap, Bitmap.CompressFormat.JPEG, 100)) {
            return Pair(photo, imageSize)
        }
        // If the write fails, the original path is returned, but paired with the scaled size
        // rather than the file's real size.
        return Pair(filePath, imageSize)
    }
}
