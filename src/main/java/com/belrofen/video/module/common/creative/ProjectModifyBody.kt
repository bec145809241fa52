/*
 * Holds the fields sent to change a project; each defaults to empty or zero, and skip_lock to
 * true.
 */
package com.belrofen.video.module.common.creative

import java.io.Serializable

data class ProjectModifyBody(
    val title: String = "",
    val desc_file_id: String = "",
    val path_file_id: String = "",
    val thumb_file_id: String = "",
    val duration:Int = 0,
    val file_size: Long = 0,
    val skip_lock: Boolean = true,
) : Serializable {
}
