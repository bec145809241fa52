/*
 * Routable media-picker contract: pictureSelect opens a picker shaped by many defaulted options,
 * filters and callbacks, and picked media reach the caller through OnPickCallbackListener. The
 * getter and setter pair exposes a nullable PictureSelectionModel, so callers must handle an
 * absent model.
 */
package com.belrofen.video.module.common.services

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.luck.picture.lib.interfaces.OnOpenSelectActivityListener

import app.picker.callback.HelpProvider
import app.picker.callback.MediaFilterPredicate

import com.luck.picture.lib.basic.PictureSelectionModel

/**
 * Every pictureSelect parameter except context has a default, so callers name only the options
 * they change.
 */
interface PictureSelectService : IProvider {

    /**
     * Kept in the companion so pictureSelect's default arguments can name these bounds and callers
     * can pass the same values.
     */
    companion object {
        /**
         * Default minimum video length, in seconds.
         */
        const val MIN_VIDEO_DURATION_SECOND = 0
        /**
         * Default maximum video length in seconds; 120 means two minutes unless the caller passes
         * maxVideoDurationSecond.
         */
        const val MAX_VIDEO_DURATION_SECOND = 120
    }

    /**
     * 图片选择服务
     *
     * @param context 上下文
     * @param maxSelectNum 最大选择数量
     * @param maxVideoDurationSecond 最大视频时长（单位：秒）
     * @param isSingleVideoSelection 是否单选 false 多选，true 单选
     * @param selectionCrop 裁剪比例
     * @param isSelectImage 是否选择图片
     * @param showVideoCamera 是否启用拍摄，默认不启用
     * @param isPreviewMode 是否是预览模式
     *
     */
    fun pictureSelect(
        context: Context,
        selectionRatio: Pair<Float, Float>? = null,
        maxSelectNum: Int = 0,
        maxVideoDurationSecond: Int = MAX_VIDEO_DURATION_SECOND,
        minVideoDurationSecond: Int = MIN_VIDEO_DURATION_SECOND,
        isSingleVideoSelection: Boolean = false,
        selectionCrop: String? = null,
        isSelectVideo: Boolean = false,
        isSelectImage: Boolean = false,
        showVideoCamera: Boolean = false,
        isPreviewMode: Boolean = false,
        isCropVideo: Boolean = false,
        title: String? = null,
        hint: String? = null,
        filterProvider: MediaFilterPredicate? = null,
        helpProvider: HelpProvider? = null,
        openListener: OnOpenSelectActivityListener? = null,
        dismissCallback: (() -> Unit)? = null,
        resultCallback: OnPickCallbackListener? = null
    )

    /**
     * 获取图片选择器实例
     */
    fun getPictureSelectionModel(): PictureSelectionModel?

    /**
     * 设置图片选择器实例
     */
    fun setPictureSelectionModel(pictureSelectionModel: PictureSelectionModel?)
}
