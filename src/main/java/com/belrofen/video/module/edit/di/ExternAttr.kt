/*
 * Extended style attribute mapping the JSON Border key to a BorderInfo.
 */
package com.belrofen.video.module.edit.di

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExternAttr(
    @SerializedName("Border")
    val border: BorderInfo
) : Serializable
