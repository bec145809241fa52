/*
 * Groups a start and end range, a source path, avatar name, phone number and four Boolean flags
 * into one Serializable object; every field except the four flags may be null.
 */
package com.belrofen.video.module.online.customize_avatar.entity

import java.io.Serializable

data class CustomizeAvatarCropSureInfo(
    val startMs: Long?,
    val endMs: Long?,
    val isAlbum: Boolean,
    val path: String?,
    val isSure: Boolean,
    val reImportOrRecord: Boolean,
    val avatarName: String?,
    val phoneNumber: String?,
    val bgReplace: Boolean,
) : Serializable{
    companion object {
        const val CROP_SURE_INFO = "crop_sure_info"
    }
}
