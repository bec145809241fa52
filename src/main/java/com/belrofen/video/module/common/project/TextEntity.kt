/*
 * Holds the content and style of one text item: the string, font, alignment, hex color strings,
 * border, line spacing, an optional animation and optional voice pause symbols. It is
 * Java-serializable. deepCopy gives each copy its own nested animation and symbol objects, so
 * editing a copy does not change the original. Companion helpers convert between color strings and
 * packed Int colors.
 */
package com.belrofen.video.module.common.project

import android.graphics.Color
import java.io.Serializable

data class TextEntity(
    var textData: String = "",
    var fontSize: Float = 64f, // 字号
    var fontName: String = "", // 字体 resource name
    var textAlign: String = AlignEnum.CENTER.value, // 文字局中方式，默认center
    var borderColor: String = "#00000000", // 字体描边颜色
    var fontResourceId: String = "", // 字体id
    var borderSize: Int = 10, // 字体描边大小
    var textColor: String = "#FFFFFFFF", // 字体颜色
    var backgroundColor: String = "#00000000", // 字体背景色
    // line gap between lines in pixels
    var lineSpace: Int = 0, // 行间距，单位像素
    var animation: TextAnimation? = null, // 文字动画效果
    var symbol: Symbol? = null,
    var isWrapped: Boolean = false, // 是否已换行
    var switchToDynamicSubtitle: Boolean = false, // 是否转化成动态字幕
) : Serializable {

    /**
     * Each value is the string stored in textAlign, which is a plain String and accepts any text.
     */
    enum class AlignEnum(val value: String) {
        LEFT("left"),
        CENTER("center"),
        RIGHT("right"),
    }

    /**
     * Strings and numbers are copied as they are, while animation and symbol go through their own
     * deepCopy; a data-class copy() would share those nested mutable objects.
     */
    fun deepCopy() = TextEntity(
        textData = textData,
        fontSize = fontSize,
        fontName = fontName,
        textAlign = textAlign,
        borderColor = borderColor,
        fontResourceId = fontResourceId,
        borderSize = borderSize,
        textColor = textColor,
        backgroundColor = backgroundColor,
        lineSpace = lineSpace,
        animation = animation?.deepCopy(),
        symbol = symbol?.deepCopy(),
        isWrapped = isWrapped,
        switchToDynamicSubtitle = switchToDynamicSubtitle
    )


    companion object {
        // Deserialization needs this to match the value the data was written with.
        private const val serialVersionUID: Long = -6627351

        // Color.parseColor throws on text it cannot read, such as "#12"; runCatching turns that
        // into default, which is 0 (transparent black) unless given.
        fun parseColor(color: String, default: Int = 0): Int {
            return kotlin.runCatching { Color.parseColor(color) }.getOrDefault(default)
        }

        // Writes alpha first: 0x80FF0000 gives "#80FF0000". The 0xFF masks keep negative Ints with
        // high alpha from sign-extending.
        fun toColor(color: Int): String {
            return String.format(
                "#%02X%02X%02X%02X",
                (color shr 24) and 0xFF,
                (color shr 16) and 0xFF,
                (color shr 8) and 0xFF,
                color and 0xFF
            )
        }
    }


    data class Symbol(var voicePauseSymbols: MutableList<VoicePauseSymbol>?) : Serializable {
        /**
         * A null list becomes an empty list in the copy.
         */
        fun deepCopy(): Symbol {
            val list = mutableListOf<VoicePauseSymbol>()
            voicePauseSymbols?.let { symbols ->
                symbols.forEach { list.add(it.deepCopy()) }
            }
            return Symbol(list)
        }
    }

    data class VoicePauseSymbol(
        var index: Int,
        val duration: Float
    ) : Serializable {

        fun deepCopy() = VoicePauseSymbol(
            index = index,
            duration = duration
        )


        companion object {
            // These bounds on duration are not checked by this class.
            const val MAX_DURATION = 5f
            const val MIN_DURATION = 0.1f
        }
    }
}
