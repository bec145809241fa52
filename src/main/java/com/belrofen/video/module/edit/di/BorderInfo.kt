package com.belrofen.video.module.edit.di

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.MaskFilter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stroke of a dynamic subtitle's words: on or off, its colour (ARGB), its size in the
 * subtitle's units, and an optional blur radius.
 */
data class BorderInfo(
    @SerializedName(value = "Enable", alternate = ["enable"])
    val enable: Int = 0,
    @SerializedName(value = "Color", alternate = ["color"])
    val color: Int? = null,
    @SerializedName(value = "Size", alternate = ["size"])
    val size: Float = 0f,
    @SerializedName(value = "Blur", alternate = ["blur"])
    val blur: Float = 0f,
) : Serializable {

    fun strokeWidth(): Int = if (enable == 1) size.toInt() else 0

    fun strokeColor(): Int = if (enable == 1) color ?: Color.TRANSPARENT else Color.TRANSPARENT

    fun blurMaskFilter(): MaskFilter? =
        if (enable == 1 && blur > 0f) BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) else null
}
