/*
 * Binds one layer entity to a MirrorImageView in the edit preview and decides what it shows: an
 * uploading or failed placeholder, a violation placeholder, a video frame, or an image loaded
 * through Glide from a local path, a cover or data file path, a cloud file id, or a URL fetched in
 * a coroutine. onBindViewHolder cancels the previous coroutine, stores the item, and then sets
 * mirroring, the replace cover, the image and the mask clip path in that order. When the board
 * view is in just-draw mode, bitmaps load synchronously on the calling thread. Otherwise loading
 * is posted to run after a layout request. onTransform and updateUploadState reuse the stored item
 * to refresh the placeholder. LayoutPathBuilder turns the mask's shape and layout into a clip path
 * in view coordinates.
 */
package com.belrofen.video.module.edit.weight.preview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.TrimInfo
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isFakeHuman
import com.belrofen.video.module.common.project.isHorizontalFlip
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.edit.ex.getCoverPath
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.ui.edit.mask.MathPathUtils
import com.belrofen.video.module.edit.ui.edit.upload.CloudCensorHelper
import com.belrofen.video.module.edit.weight.MirrorImageView
import com.belrofen.video.module.edit.weight.TextIconDrawable
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.res.R
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDpf
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Also listens for board transforms, so that placeholder and cover drawing follows scaling of this
 * view.
 */
class ImageViewHolder(private val imageView: MirrorImageView) : LayerViewHolder(imageView),
    AdapterBoardView.OnTransformListener {

    /**
     * Coroutine for a video frame or URL load. It is cancelled on every rebind so a stale result
     * does not land on a reused view.
     */
    private var job: Job? = null
    /**
     * Last bound entity, read by onTransform and updateUploadState. Before the first bind it is
     * null and both methods return early.
     */
    private var item: LayerEntity? = null

    /**
     * One drawable is shared by the uploading, failed and violation placeholders. Each of those
     * paths resets its icon, text and scale before showing it.
     */
    private val iconDrawable by lazy {
        TextIconDrawable().apply {
            setTextSize(getDpf(10))
            setTextColor(-0x47000001)
        }
    }

    /**
     * Returns null only for an Activity that is finishing or destroyed, so no Glide load starts
     * for a dead activity. Non-Activity contexts are returned as they are.
     */
    private fun context(): Context? {
        return itemView.context.let { context ->
            if (context !is Activity) {
                return@let itemView.context
            }
            if (context.isDestroyed || context.isFinishing) {
                return@let null
            }
            return@let context
        }
    }

    private fun loadImage(entity: LayerEntity) {
        // Upload placeholders take priority. When the entity is uploading or failed,
        // showUploadingOrUploadFail has already set up the view, so nothing else loads.
        if (showUploadingOrUploadFail(entity)) {

            return
        }
        val path = entity.resource?.path.orEmpty()
        val fileId = entity.resource?.fileId.orEmpty()
        // A file id found in the violation cache sets state 3, which onTransform treats as a
        // placeholder state, and shows a labelled icon instead of the image.
        if (fileId.isNotEmpty() && CloudCensorHelper.isViolationCache(fileId)) {
            entity.state = 3
            iconDrawable.setDrawable(
                ContextCompat.getDrawable(
                    imageView.context,
                    R.drawable.ic32_edit_photo_illicit
                )
            )
            iconDrawable.setText("素材违规")
            iconDrawable.setScale(1f, 1f)
            imageView.setBackgroundColor(-0x41000000)
            imageView.setImageDrawable(iconDrawable)
            imageView.requestLayout()
            return
        }
        // Missing or non-numeric ids become 0. Stickers and fake humans use the cover path for the
        // id, humans use their first data file, and all other layers get an empty path.
        val resourceId = entity.resource?.resourceId?.toIntOrNull() ?: 0
        val tempPath = when {
            entity.isSticker() || entity.isFakeHuman() -> {
                resourceId.getCoverPath()
            }
            entity.isHuman() -> {
                OmpResource.getDataFilePaths(resourceId).firstOrNull().orEmpty()
            }
            else -> ""
        }
        val isJustDraw = borderView?.isJustDraw == true
        // The background is cleared because the placeholder branches set a background colour that
        // would otherwise stay on a rebound view.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        ViewBackgroundHelper.setBackground(imageView, null)
        if (isJustDraw) {
            loadImageBySync(entity, path, tempPath, fileId)
        } else {
            // The load is deferred until after a layout request, so that getSize can read the
            // measured width and height instead of falling back to the project size.
            imageView.requestLayout()
            imageView.post {
                loadImageAsync(entity, path, tempPath, fileId)
            }
        }
    }

    private fun loadImageAsync(
        entity: LayerEntity,
        localPath: String,
        tempPath: String,
        cloudFileId: String
    ) {
        // If the activity is gone, the load is skipped silently.
        val context = context() ?: return
        val trim = entity.media?.trim
        // The first matching branch wins. For example, a sticker with both a local path and a
        // cover path skips the local-path branch and loads the cover file.
        if (entity.isVideo() && localPath.isNotEmpty() && trim != null) {
            job = scope.launchSafely(Dispatchers.Main) {
                val bitmap = withContext(Dispatchers.IO) {
                    getBitmap(localPath, trim)
                }
                imageView.setImageBitmap(bitmap)
            }
        } else if (localPath.isNotEmpty() && !entity.isHuman() && !entity.isSticker() && !entity.isBackground()
        ) {
            Glide.with(context).load(localPath).into(imageView)
        } else if (tempPath.isNotEmpty() && (!entity.isHuman() || entity.isFakeHuman())) {
            Glide.with(context).load(File(tempPath)).into(imageView)
        } else if (cloudFileId.isNotEmpty()) {
            Glide.with(context).load(CloudStorageUrl(cloudFileId)).into(imageView)
        } else {
            // Main.immediate starts the coroutine without a dispatch when the caller is already on
            // the main thread.
            job = scope.launchSafely(Dispatchers.Main.immediate) {
                val url = getUrl(entity)
                Glide.with(context).load(url).into(imageView)
            }
            // Cancellation from a rebind is ignored. Only the cloud file-not-exist error swaps in
            // the empty-picture icon, and context() is checked again because the activity may have
            // ended meanwhile.
            job?.invokeOnCompletion {
                val exception = if (it is CancellationException) {
                    null
                } else {
                    it
                }
                if (exception != null && isCouldFileNotEx(exception)) {
                    context()?.let {
                        Glide.with(it).load(R.drawable.ic70_edit_pic_empty).centerInside()
                            .into(imageView)
                    }
                }
            }
        }
    }

    /**
     * Blocks the caller on each fetch. Unlike the async path, it skips the human, sticker and
     * background checks: a local path is used whenever present, and a null result clears the
     * image.
     */
    private fun loadImageBySync(
        entity: LayerEntity,
        localPath: String,
        tempPath: String,
        cloudFileId: String
    ) {
        // A video whose frame cannot be extracted falls through to the generic sources below
        // instead of returning.
        if (entity.isVideo() && ((getBitmap(localPath, entity.media?.trim))?.also {
                imageView.setImageBitmap(it)
            }) != null) {
            return
        }
        val bitmap = when {
            localPath.isNotEmpty() -> getBitmap(entity, localPath)
            tempPath.isNotEmpty() -> getBitmap(entity, tempPath)
            cloudFileId.isNotEmpty() -> getBitmap(entity, CloudStorageUrl(cloudFileId))
            else -> null
        }
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Asks Glide for a bitmap at getSize and waits for it. runCatching turns any failure from the
     * load or from get into null.
     */
    private fun getBitmap(entity: LayerEntity, source: Any?) = runCatching {
        val size = getSize(entity)
        Glide.with(itemView.context).asBitmap()
            .load(source)
            .submit(size.first, size.second)
            .get()
    }.getOrNull()

    private fun getMode() = (imageView.context as? AppCompatActivity)?.run {
        viewModels<ProjectViewModel>()
    }?.value

    /**
     * Target size is the media's over size, capped by the view size (or the project size while the
     * view is unmeasured) and by the screen size. For example, over width 3000, view width 800 and
     * screen width 1080 give 800.
     */
    private fun getSize(entity: LayerEntity): Pair<Int, Int> {
        val screenWidth = ScreenUtils.getScreenWidth(imageView.context)
        val screenHeight = ScreenUtils.getScreenHeight(imageView.context)
        val projectWidth = if (imageView.width > 0) imageView.width else projectWidth
        val projectHeight = if (imageView.height > 0) imageView.height else projectHeight
        val overWidth =
            getOverWidth(entity.media).coerceAtMost(projectWidth).coerceAtMost(screenWidth)
        val overHeight =
            getOverHeight(entity.media).coerceAtMost(projectHeight).coerceAtMost(screenHeight)
        return overWidth to overHeight
    }

    /**
     * The add-picture cover shows only for a replaceable sticker with no uploaded file id, and
     * only while the board view draws the replace overlay. In every other case null clears any
     * earlier cover.
     */
    private fun setCover(entity: LayerEntity) {
        val coverDrawable = if (isShowReplaceCover(entity) && isDrawReplaceOverlay()) {
            ContextCompat.getDrawable(imageView.context, R.drawable.ic24_edit_addpic)
        } else {
            null
        }
        imageView.setCover(coverDrawable)
    }

    private fun setMaskPath(entity: LayerEntity) {
        // A missing mask, a missing background colour, or a colour that fails to parse all give 0.
        val color = entity.mask?.bgColor?.run {
            TextEntity.parseColor(this, 0)
        } ?: 0
        imageView.setPathBackGroundColor(color)
        // Each bind installs a new builder, so the clip path always follows the current entity's
        // mask.
        imageView.setPathBuilder(LayoutPathBuilder(entity))
    }

    private fun isShowReplaceCover(entity: LayerEntity): Boolean {
        return entity.isSticker() && entity.replace && entity.resource?.fileId.isNullOrEmpty()
    }

    private fun isDrawReplaceOverlay() = borderView?.isDrawReplaceOverlay ?: false

    /**
     * Returns true for state 1 (uploading) or state 2 (failed). In just-draw mode the view is
     * hidden instead of showing a placeholder.
     */
    private fun showUploadingOrUploadFail(entity: LayerEntity): Boolean {
        val isJustDraw = borderView?.isJustDraw == true
        val path = entity.resource?.path ?: ""
        val isUploading = entity.state == 1
        val uploadFail = entity.state == 2 || isUploading
        if (uploadFail && isJustDraw) {
            imageView.setVisibility(View.GONE)
            return uploadFail
        }
        if (uploadFail) {
            imageView.setVisibility(View.VISIBLE)
            val context = itemView.context
            if (isUploading) {
                iconDrawable.setDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic40_edit_photo_empty
                    )
                )
                iconDrawable.setText(getStr(R.string.uploading))
            } else {
                iconDrawable.setDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic40_edit_photo_error
                    )
                )
                iconDrawable.setText(getStr(R.string.upload_fail))
            }
            iconDrawable.setScale(1f, 1f)
            // When a local file exists, it is decoded asynchronously at getSize and set as the
            // icon's background once ready, so the icon shows before the image arrives.
            if (path.isNotEmpty()) {
                val size = getSize(entity)
                Glide.with(itemView.context).asBitmap()
                    .load(path).override(size.first, size.second)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            iconDrawable.setBgBitmap(resource)
                        }

                        // Nothing is cleared here, so the drawable keeps the last background
                        // bitmap it received.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else {
                iconDrawable.setBgBitmap(null)
            }
            imageView.setBackgroundColor(-0x41000000)
            imageView.setImageDrawable(iconDrawable)
            imageView.requestLayout()
        }
        return uploadFail
    }

    /**
     * Events for other views, or events arriving before any bind, are ignored.
     */
    override fun onTransform(view: View, state: BoardView.Operate) {
        val item = item ?: return
        if (view != imageView) {
            return
        }
        // Redraws happen both while scaling and at transform end. Placeholder states 1, 2 and 3
        // also pass the view's current scale to the icon, which was reset to 1 when the
        // placeholder was built.
        if (state == BoardView.Operate.SCALING || state == BoardView.Operate.TRANSFORM_END) {
            if (item.isSticker() && item.replace) {
                if (item.resource?.fileId.isNullOrEmpty()) {
                    imageView.invalidate()
                }
            }
            if (item.state == 2 || item.state == 1 || item.state == 3) {
                imageView.invalidate()
                iconDrawable.setScale(view.scaleX, view.scaleY)
            }
        }
    }

    /**
     * Re-runs only the image selection for the stored item. The cover and mask are left as they
     * were.
     */
    fun updateUploadState() {
        val item = item ?: return
        loadImage(item)
    }

    override fun onBindViewHolder(item: LayerEntity) {
        // The old job is cancelled before the item changes, so its completion handler cannot act
        // on the new binding.
        job?.cancel()
        this.item = item
        super.onBindViewHolder(item)
        // Refreshes the board's apply state after base binding when this view is the board's
        // selected apply view.
        if (borderView?.selectApplyView == imageView) {
            borderView?.updateApply()
        }
        imageView.setMirror(item.isHorizontalFlip())
        setCover(item)
        loadImage(item)
        setMaskPath(item)
    }

    /**
     * Extracts one video frame at the trim start. An empty path or missing trim gives null.
     */
    private fun getBitmap(localPath: String, trimInfo: TrimInfo?): Bitmap? {
        if (localPath.isEmpty() || trimInfo == null) {
            return null
        }
        // begin is multiplied by 1,000,000 to get microseconds for getFrameAtTime. For example,
        // begin 2 becomes 2,000,000.
        val us = 1000 * 1000 * trimInfo.begin
        var retriever: MediaMetadataRetriever? = null
        var bitmap: Bitmap? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(localPath)
            // OPTION_CLOSEST asks for the frame nearest the time, not just the nearest sync frame.
            bitmap = retriever.getFrameAtTime(us.toLong(), MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release errors are swallowed so they cannot replace the frame that was already
            // extracted.
            runCatching {
                retriever?.release()
            }
        }
        return bitmap
    }

    /**
     * True only for a CloudException carrying the file-not-exist code.
     */
    private fun isCouldFileNotEx(e: Throwable): Boolean {
        return e is CloudException && e.code == ErrorCode.ERR_CLOUD_FILE_NOT_EXIST
    }

    /**
     * The Path, Matrix and RectF are reused, so every call returns the same Path object with its
     * content overwritten.
     */
    class LayoutPathBuilder(val layerEntity: LayerEntity) : MirrorImageView.PathBuilder {

        private val path = Path()
        private val matrix = Matrix()
        private val rect = RectF()

        override fun getPath(view: MirrorImageView): Path? {
            val maskEntity = layerEntity.mask ?: return null
            // The mask shape is matched to a Type by value. An unknown shape or NONE returns null,
            // which means no clip.
            val type = MaskEntity.Type.values().firstOrNull {
                it.value == maskEntity.shape
            }
            if (type == MaskEntity.Type.NONE || type == null) {
                return null
            }
            val layoutEntity = maskEntity.layout
            // Builds the base shape and measures its bounds; these bounds are the source size for
            // the normalisation below.
            MathPathUtils.getPath(path, type)
            path.computeBounds(rect, true)
            val oldWidth = rect.width()
            val oldHeight = rect.height()
            val viewWidth = view.width
            val viewHeight = view.height
            val sf = LayerTransform.getNormalizationSize(
                layoutEntity.scale_x, layoutEntity.scale_y,
                oldWidth.toInt(), oldHeight.toInt(),
                viewWidth, viewHeight
            )
            // Positions are fractions of the view size. For example, position_x 0.5 on a 400 px
            // wide view gives 200.
            val transformX = layoutEntity.position_x * viewWidth
            val transformY = layoutEntity.position_y * viewHeight
            val pivotX = rect.centerX()
            val pivotY = rect.centerY()
            // The path is scaled about its centre, then rotated about its centre, then translated.
            // Scaling and rotating about the centre leave the centre fixed, so the final
            // translation puts it exactly at (transformX, transformY).
            matrix.reset()
            matrix.postScale(sf.width / oldWidth, sf.height / oldHeight, pivotX, pivotY)
            matrix.postRotate(layoutEntity.rotation, pivotX, pivotY)
            matrix.postTranslate(transformX - pivotX, transformY - pivotY)
            path.transform(matrix)
            return path
        }

    }

}
