/*
 * Text style holding the JSON ExternAttr list; the config getters read only its first entry.
 */
package com.belrofen.video.module.edit.di

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicTextStyle(
    @SerializedName("ExternAttr")
    val externAttr: List<ExternAttr>
) : Serializable
