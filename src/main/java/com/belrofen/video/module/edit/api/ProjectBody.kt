/*
 * Bundles project fields where every field but is_publish may be null, and is_publish defaults to
 * true.
 */
package com.belrofen.video.module.edit.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProjectBody(
    val desc_file_id: String? = null,
    val path_file_id: String? = null,
    val title: String? = null,
    val duration: Long? = null,
    val file_size: Long? = null,
    val thumb_file_id: String? = null,
    val is_publish: Boolean = true,
    val resource_file_id: String? = null,
    val extend: String? = null
) : Serializable
