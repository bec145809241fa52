/*
 * Request body that create and change send to the project endpoints. Nullable fields default to
 * null, so with Gson's default settings any fields left unset are left out of the JSON.
 */
package com.belrofen.video.module.common.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class ProjectBody(
    val desc_file_id: String? = null,
    val path_file_id: String? = null,
    val title: String? = null,
    val duration: Long? = null,
    val file_size: Long? = null,
    val thumb_file_id: String? = null,
    val is_publish: Boolean? = null,
    val resource_file_id: String? = null,
    val extend: String? = null,
    val from_platform: Int? = null,
    val edit_platform: Int = 4,
    val skip_lock: Boolean = false,
    @SerializedName("project_type") val projectType: Int? = null
) : Serializable
