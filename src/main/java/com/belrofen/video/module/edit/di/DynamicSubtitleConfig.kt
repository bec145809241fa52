/*
 * Wraps parsed dynamic subtitle JSON and reads border info for type 2 (keyword) or type 0 (normal)
 * styles from the first matching style.
 */
package com.belrofen.video.module.edit.di

import java.io.Serializable

data class DynamicSubtitleConfig(
    val subtitle: DynamicSubtitleInfo
) : Serializable {

    /**
     * 关键字样式（type == 2）第一个扩展属性中的描边信息
     */
    fun getKeyWordBorderInfo(): BorderInfo? {
        val styleInfo = subtitle.styles.firstOrNull {
            it.type == 2
        } ?: return null
        // Yields null when no style matches, parsing returns null, or externAttr is empty.
        return styleInfo.parseTextStyle()?.externAttr?.getOrNull(0)?.border
    }

    /**
     * 普通文字样式（type == 0）第一个扩展属性中的描边信息
     */
    fun getNormalWordBorderInfo(): BorderInfo? {
        val styleInfo = subtitle.styles.firstOrNull {
            it.type == 0
        } ?: return null
        return styleInfo.parseTextStyle()?.externAttr?.getOrNull(0)?.border
    }
}
