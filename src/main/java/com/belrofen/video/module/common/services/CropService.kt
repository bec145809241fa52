/*
 * Routable provider contract that opens a crop screen for the image at sourcePath, writes the
 * result to targetPath and reports back through the listener.
 */
package com.belrofen.video.module.common.services

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface CropService : IProvider {

    /**
     * 打开裁剪页并回调新文件路径
     *
     * @param sourcePath 源图片路径（本地文件路径）
     * @param targetPath 裁剪后输出文件目标路径（建议在应用缓存目录下）
     */
    fun crop(
        activity: Activity,
        sourcePath: String,
        targetPath: String,
        aspectRatio: Pair<Float, Float>? = null,
        lockRatio: Boolean = false,
        listener: OnCropResultListener,
    )
}
