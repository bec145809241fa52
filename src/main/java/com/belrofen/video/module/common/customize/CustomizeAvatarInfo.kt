/*
 * Holds one user-submitted custom avatar: its source and authorization video references, clip
 * range, owner details and options, plus mutable thumbnail, upload progress and upload status.
 */
package com.belrofen.video.module.common.customize

import java.io.Serializable

data class CustomizeAvatarInfo(
    val uniqueId: String,
    val videoUri: String,
    val startMs: Long,
    val endMs: Long,
    val authorizeVideoUri: String,
    val avatarName: String,
    val mobileNumber: String,
    val isBackgroundReplacement: Boolean,
    val isProVersion: Boolean,
    val createTime: Long? = null,
    var videoThumbUri: String? = null,
) : Serializable, CustomizeInfo {
    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode, toString
     * and copy.
     */
    var progress: Int = 0

    // 定制头像上传状态(0: 上传中, 1: 失败)
    var uploadStatus: Int = 0

    /**
     * Avatar entries report customize type 0 to CustomizeInfo consumers.
     */
    override fun customizeType(): Int {
        return 0
    }

    override fun progress(): Int {
        return progress
    }

    fun isUploading() = uploadStatus == 0

    fun isUploadFailure() = uploadStatus == 1
}
