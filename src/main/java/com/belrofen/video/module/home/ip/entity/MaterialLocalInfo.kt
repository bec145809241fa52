/*
 * Local media pick with its size, trim range and duration that also tracks its upload: a progress
 * value, a status code read by the isUpload helpers, and the fileId set after a successful upload;
 * materialType returns 0.
 */
package com.belrofen.video.module.home.ip.entity

class MaterialLocalInfo(
    val uuid: String,
    val id: Long,
    val path: String,
    val width: Int,
    val height: Int,
    val isVideo: Boolean,
    val startMs: Long,
    val endMs: Long,
    val duration: Long
) : IMaterialInfo {
    companion object {
        const val STATUS_UPLOADING = 0
        const val STATUS_UPLOAD_FAILURE = 1
        const val STATUS_UPLOAD_SUCCESS = 2
    }

    var progress = 0

    fun isUploading(): Boolean {
        return uploadStatus == STATUS_UPLOADING
    }

    fun isUploadFailure(): Boolean {
        return uploadStatus == STATUS_UPLOAD_FAILURE
    }

    fun isUploadSuccess(): Boolean {
        return uploadStatus == STATUS_UPLOAD_SUCCESS
    }

    /**
     * Starts at 0, so a new instance reads as uploading until the status is changed.
     */
    var uploadStatus = 0

    //上传成功的FileId
    var fileId = ""

    //图片选择category
    var categoryId = ""

    override fun materialType(): Int {
        return 0
    }
}
