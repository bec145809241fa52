/*
 * Describes a customized audio clip by id and URI, with optional creation and contact metadata. It
 * keeps mutable upload progress and status, and reports them through CustomizeInfo.
 */
package com.belrofen.video.module.common.customize

import java.io.Serializable

data class CustomizeAudioInfo(
    val uniqueId: String,
    val audioUri: String,
    val createTime: Long? = null,
    val avatarName: String? = null,
    val mobileNumber: String? = null
) : Serializable, CustomizeInfo {

    var progress = 0

    /**
     * A value of 0 means uploading and 1 means failed; any other value makes both checks return
     * false.
     */
    var uploadStatus: Int = 0

    /**
     * Always returns 1 as this class's type code.
     */
    override fun customizeType(): Int = 1

    override fun progress(): Int {
        return progress
    }

    fun isUploading(): Boolean {
        return uploadStatus == 0
    }

    fun isUploadFailure(): Boolean {
        return uploadStatus == 1
    }
}
