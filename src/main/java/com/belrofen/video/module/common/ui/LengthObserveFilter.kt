package com.belrofen.video.module.common.ui

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a text to [maxLength] characters, as InputFilter.LengthFilter does, and calls the
 * setOnMaxLength callback each time it has to cut the input.
 */
class LengthObserveFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength) {

    private var onMaxLength: (() -> Unit)? = null

    fun setOnMaxLength(callback: () -> Unit) {
        onMaxLength = callback
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? = super.filter(source, start, end, dest, dstart, dend)?.also { onMaxLength?.invoke() }
}
