/*
 * Pairs a file id with a media type code; only code 0 makes isVideo return true.
 */
package com.belrofen.video.module.home.ip.entity

class CloudMaterialInfo(
    val fileId: String,
    val mediaType: Int
) {
    companion object {
        const val MEDIA_TYPE_VIDEO = 0
        const val MEDIA_TYPE_IMAGE = 1
    }

    fun isVideo(): Boolean {
        return mediaType == MEDIA_TYPE_VIDEO
    }
}
