package com.belrofen.video.module.edit.di

import com.google.gson.Gson
import java.io.Serializable

/**
 * One style of a dynamic subtitle config: its type (0 ordinary words, 2 key words) and its text
 * style, a JSON document of its own.
 */
data class DynamicStyleInfo(
    val type: Int = 0,
    val enable: Int = 0,
    val textStyle: String? = null,
) : Serializable {

    fun parseTextStyle(): DynamicTextStyle? =
        textStyle?.let { runCatching { Gson().fromJson(it, DynamicTextStyle::class.java) }.getOrNull() }
}
