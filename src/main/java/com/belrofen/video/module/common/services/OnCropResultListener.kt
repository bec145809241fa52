package com.belrofen.video.module.common.services

/**
 * Receives the cropped file's path from CropService.crop; the path is empty when nothing was
 * cropped.
 */
interface OnCropResultListener {
    fun onResult(path: String)
}
