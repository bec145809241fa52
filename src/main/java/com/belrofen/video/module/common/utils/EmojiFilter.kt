/*
 * Input filter that rejects emoji-like characters and otherwise enforces a maximum length.
 */
package com.belrofen.video.module.common.utils

import android.text.InputFilter
import android.text.Spanned

class EmojiFilter(maxLength: Int) : InputFilter {
    private val lengthFilter = InputFilter.LengthFilter(maxLength)

    override fun filter(
        source: CharSequence,
        start: Int, end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 如果包含表情符号，则返回空字符串，禁止输入
        for (i in start until end) {
            val type = Character.getType(source[i])
            // Surrogate halves cover characters outside the basic plane, which includes most
            // emoji, and OTHER_SYMBOL adds symbols such as ©. One match discards the whole
            // inserted text, not just that character.
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
            ) {
                return ""
            }
        }
        // 如果不包含表情符号，则调用LengthFilter的filter()方法进行输入框的长度限制
        return lengthFilter.filter(source, start, end, dest, dstart, dend)
    }

}
