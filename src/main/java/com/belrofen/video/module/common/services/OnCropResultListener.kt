package com.belrofen.video.module.common.services

/** The result of a crop: the cropped file's path, empty when nothing was cropped. */
interface OnCropResultListener {
    fun onResult(path: String)
}
