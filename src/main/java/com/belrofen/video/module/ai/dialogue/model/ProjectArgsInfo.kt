package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer template for one language: its template and the language codes it uses. */
data class ProjectArgsInfo(
    @SerializedName("template_id") val templateId: String? = null,
    @SerializedName("lang_code") val langCode: String? = null,
    val lang: String? = null,
) : Serializable
