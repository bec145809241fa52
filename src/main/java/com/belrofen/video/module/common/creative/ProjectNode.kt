/*
 * Describes one project as parsed by Gson and passed between Android components as a Parcelable.
 * Most fields are nullable with defaults, and the companion constants give the projectType values
 * tested below.
 */
package com.belrofen.video.module.common.creative

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectNode(
    val id: Long = 0L,
    var title: String? = "",
    var desc_file_id: String? = "",
    val path_file_id: String? = "",
    var thumb_file_id: String? = "",
    var resource_file_id: String? = "",
    var duration: Int? = 0,
    var file_size: Float? = 0F,
    val update_time: Long? = 0,
    val from_platform: Int? = 0,
    val edit_platform: Int? = 4,
    val edit_time: String? = null,
    val export_status: Int? = 0,
    @Transient var isSelect: Boolean = false,
    @SerializedName("project_type")
    var projectType: Int? = null,
) : Serializable, Parcelable {
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_TALKING_PHOTO = 2
        const val TYPE_VIDEO_TRANSLATE = 3
    }

    //是否在Win上面编辑过
    fun isEditByWin(): Boolean {
        // Platform values 1 and 2 count as Win edits; any other value, including null, returns
        // false.
        return edit_platform == 1 || edit_platform == 2
    }

    fun isExporting(): Boolean {
        // Only export_status 1 counts; null or 0 returns false.
        return export_status == 1
    }

    fun projectIsTalkingPhotoType(): Boolean {
        return projectType == TYPE_TALKING_PHOTO
    }
}
