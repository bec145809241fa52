package com.belrofen.video.module.common.customize

/**
 * Told how the customisation uploads go, by their unique id.
 */
interface CustomizeMaterialListener {
    fun onUploadTaskAdd()
    fun onUploadProgress(uniqueId: String)
    fun onUploadSuccess(uniqueId: String)
    fun onUploadFailure(uniqueId: String)
}
