/*
 * Request body for dynamic subtitles: a language code, the subtitle entries, and a type that
 * defaults to "subtitle".
 */
package com.belrofen.video.module.edit.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicSubtitleReq(
    @SerializedName("lang_code")
    val langCode: String,
    val subtitle: List<SubtitleInfo>,
    val type: String = "subtitle",
) : Serializable
