/*
 * Builds a PictureSelector gallery request from the caller's options, launches it, and forwards
 * the outcome. The options set the mime kind, single or multiple mode, the video length filter,
 * camera and preview, an optional title, a query filter and a crop engine. The built model is kept
 * in a field that callers can read or replace. A result hands back the first item's path, the
 * whole list, and whether that item is original. A cancel only calls dismissCallback.
 */
package com.luck.pictureselector

import android.content.Context
import app.picker.callback.HelpProvider
import app.picker.callback.MediaFilterPredicate
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.belrofen.video.module.common.services.PictureSelectService
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnOpenSelectActivityListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.pictureselector.engine.GlideEngine
import com.luck.pictureselector.engine.ImageFileCropEngine

/**
 * Opens PictureSelector's gallery for the request. The first picked file's path (its cropped copy
 * when a crop ratio was given) goes back through resultCallback; backing out calls
 * dismissCallback.
 */
@Route(path = "/picture_selector/picture_select")
class PictureSelectServiceImpl : PictureSelectService {

    /**
     * The model from the most recent pictureSelect call, or whatever setPictureSelectionModel last
     * stored.
     */
    private var pictureSelectionModel: PictureSelectionModel? = null

    override fun pictureSelect(
        context: Context,
        selectionRatio: Pair<Float, Float>?,
        maxSelectNum: Int,
        maxVideoDurationSecond: Int,
        minVideoDurationSecond: Int,
        isSingleVideoSelection: Boolean,
        selectionCrop: String?,
        isSelectVideo: Boolean,
        isSelectImage: Boolean,
        showVideoCamera: Boolean,
        isPreviewMode: Boolean,
        isCropVideo: Boolean,
        title: String?,
        hint: String?,
        filterProvider: MediaFilterPredicate?,
        helpProvider: HelpProvider?,
        openListener: OnOpenSelectActivityListener?,
        dismissCallback: (() -> Unit)?,
        resultCallback: OnPickCallbackListener?
    ) {
        // Neither or both kinds asked for means both are listed.
        val mimeType = when {
            // For example, isSelectImage = false and isSelectVideo = false also lands here, so
            // images and videos are both listed.
            isSelectImage == isSelectVideo -> SelectMimeType.ofAll()
            isSelectImage -> SelectMimeType.ofImage()
            else -> SelectMimeType.ofVideo()
        }
        // 0 or 1 picks a single item.
        val single = maxSelectNum <= 1 || isSingleVideoSelection
        // maxSelectNum = 0 gives SINGLE mode with a maximum of 1 through maxOf. maxSelectNum = 5
        // with isSingleVideoSelection = true is still SINGLE, but the maximum stays 5.
        val model = PictureSelector.create(context).openGallery(mimeType)
            .setImageEngine(GlideEngine)
            .setSelectionMode(if (single) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxOf(maxSelectNum, 1))
            .setFilterVideoMaxSecond(maxVideoDurationSecond)
            .setFilterVideoMinSecond(minVideoDurationSecond)
            .isDisplayCamera(showVideoCamera)
            .isPreviewImage(isPreviewMode)
            .isPreviewVideo(isPreviewMode)
        // Without a title, the selector's default UI style is left untouched.
        title?.let {
            model.setSelectorUIStyle(PictureSelectorStyle().apply {
                titleBarStyle = TitleBarStyle().apply { setTitleDefaultText(it) }
            })
        }
        // The predicate answers true for media to leave out, as the query filter does.
        filterProvider?.let { filter -> model.setQueryFilterListener { filter.onFilter(it) } }
        // The ratio pair goes straight to the crop engine. Without a ratio, no crop engine is set.
        selectionRatio?.let { model.setCropEngine(ImageFileCropEngine(context, it, false)) }
        // Stored before forResult is called, so getPictureSelectionModel returns this model from
        // that point on.
        pictureSelectionModel = model
        model.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                val media = result.firstOrNull()
                // For a cropped first item, cutPath is used; otherwise realPath is used. An empty
                // result gives "" as the path and false for isOriginal.
                val path = media?.let { if (it.isCut) it.cutPath else it.realPath }.orEmpty()
                resultCallback?.onResult(path, result, media?.isOriginal == true)
            }

            override fun onCancel() {
                // On cancel, resultCallback is not called.
                dismissCallback?.invoke()
            }
        })
    }

    override fun getPictureSelectionModel(): PictureSelectionModel? = pictureSelectionModel

    override fun setPictureSelectionModel(pictureSelectionModel: PictureSelectionModel?) {
        this.pictureSelectionModel = pictureSelectionModel
    }

    /**
     * No setup is needed here; every option arrives with each pictureSelect call.
     */
    override fun init(context: Context?) {
    }
}
