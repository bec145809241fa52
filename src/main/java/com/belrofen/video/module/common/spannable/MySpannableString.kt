package com.belrofen.video.module.common.spannable

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A SpannableString styled by chained calls: first(..) picks the first occurrence of a phrase, and
 * each later call (textColor, size, bold, onClick) styles that phrase. A phrase that the text does
 * not hold throws, which callers catch to show the plain text.
 */
class MySpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {

    private var start = 0
    private var end = 0

    fun first(target: String): MySpannableString {
        val index = toString().indexOf(target)
        require(index >= 0 && target.isNotEmpty()) { "\"$target\" not found in \"$this\"" }
        start = index
        end = index + target.length
        return this
    }

    fun textColor(@ColorRes colorRes: Int): MySpannableString {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** A colour given as "#RRGGBB". */
    fun textColor(color: String): MySpannableString {
        setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Text size of the phrase, in sp. */
    fun size(sp: Int): MySpannableString {
        setSpan(AbsoluteSizeSpan(sp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun bold(): MySpannableString {
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Makes the phrase tappable in [view]; the phrase keeps its own colour and has no underline. */
    fun onClick(view: TextView, action: () -> Unit): MySpannableString {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
        return this
    }
}
