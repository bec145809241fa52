/*
 * Pairs a language code, serialized as lang_code, with a key that callers may omit.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProjectArgs(
    @SerializedName("lang_code") val langCode: String,
    val key: String = ""
) : Serializable
