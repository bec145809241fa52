package com.belrofen.video.module.edit.ui.text.parse

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.EditText

/**
 * Puts a script into a text field with the words set by [setHighLine] (the ones a text check
 * rejected) coloured red, every occurrence of each.
 */
class TextHighLineHelper(private val editText: EditText) {

    private var words: List<String> = emptyList()

    fun setHighLine(words: List<String>) {
        this.words = words.filter { it.isNotEmpty() }
    }

    fun highLine(text: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        val content = builder.toString()
        words.forEach { word ->
            var start = content.indexOf(word)
            while (start >= 0) {
                builder.setSpan(
                    ForegroundColorSpan(Color.RED), start, start + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = content.indexOf(word, start + word.length)
            }
        }
        return builder
    }

    fun setText(text: CharSequence) {
        editText.setText(highLine(text))
    }
}
