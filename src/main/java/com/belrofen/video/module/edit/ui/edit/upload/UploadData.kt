/*
 * Record of one file to upload: ids, name, local path, pixel size and type string. Only duration
 * can change after construction.
 */
package com.belrofen.video.module.edit.ui.edit.upload

data class UploadData(
    val id: String,
    val name: String,
    val path: String,
    val width: Int,
    val height: Int,
    val type: String,
    val coverId: String? = null,
    val oldFileId: String? = null,
    var duration: Long = 0,
    val taskDuration: Long = 0,
) {


    companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
    }

}
