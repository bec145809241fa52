package com.belrofen.video.module.edit.ui.text

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji out of a script: typed or pasted text loses every character EmojiUtils knows.
 */
class ContentEditFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val part = source.subSequence(start, end).toString()
        if (!EmojiUtils.containsEmoji(part)) return null
        val kept = StringBuilder()
        var i = 0
        while (i < part.length) {
            val size = Character.charCount(part.codePointAt(i))
            val unit = part.substring(i, i + size)
            if (!EmojiUtils.containsEmoji(unit)) kept.append(unit)
            i += size
        }
        return kept
    }
}
