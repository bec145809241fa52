/*
 * Text input with a rounded translucent background whose corner radius is 24 dp while the text is
 * on one line and 16 dp once it spans more lines. Each radius setter builds a new GradientDrawable
 * and calls update(), which picks one by lineCount; update() also runs on every size change. The
 * nested LengthFilter caps input at 800 characters, trimming text to the space left and calling
 * onExceedMaxLength with the incoming source whenever it trims or drops input.
 */
package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.belrofen.video.module.common.opt.ViewBackgroundHelper

class InputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var singleLineRadius: Float = 0f
        set(value) {
            field = value
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.setColor(Color.parseColor("#1FFFFFFF"))
            background.cornerRadius = field
            this.singleLineBackground = background
            update()
        }

    var multipleLinesRadius: Float = 0f
        set(value) {
            field = value
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.setColor(Color.parseColor("#1FFFFFFF"))
            background.cornerRadius = field
            this.multipleLinesBackground = background
            update()
        }

    private lateinit var singleLineBackground: GradientDrawable
    private lateinit var multipleLinesBackground: GradientDrawable


    var onExceedMaxLength: ((CharSequence) -> Unit)? = null
        set(value) {
            field = value
            // Replaces the whole filters array, so any filter set earlier is dropped.
            filters = arrayOf(LengthFilter(800, value))
        }

    init {
        // Set before multipleLinesRadius, so the update() run from this setter must take the
        // single-line branch. It does while lineCount is at most 1.
        singleLineRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            context.resources.displayMetrics)
        multipleLinesRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            context.resources.displayMetrics)
        // onExceedMaxLength is still null here, so input is trimmed silently until a callback is
        // assigned.
        filters = arrayOf(LengthFilter(800, onExceedMaxLength))
    }

    private fun update() {
        val lineCount = lineCount
        if (lineCount > 1) {
            ViewBackgroundHelper.setBackground(this, multipleLinesBackground)
        } else {
            ViewBackgroundHelper.setBackground(this, singleLineBackground)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        update()
    }

    class LengthFilter(
        private val max: Int,
        private val onExceedMaxLength: ((CharSequence) -> Unit)? = null
    ) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            fstart: Int,
            fend: Int
        ): CharSequence? {
            // Room left is max minus the text that stays once fstart..fend is replaced. For
            // example, with max 800, 798 characters in dest and nothing replaced, keep is 2.
            var keep = (max - (dest.length - (fend - fstart)))
            return when {
                keep <= 0 -> {
                    onExceedMaxLength?.invoke(source)
                    ""
                }
                keep >= end - start -> null //keep original
                else -> {
                    keep += start
                    // Steps back over a high surrogate so a surrogate pair is never split. If
                    // source is "a" plus a pair and keep is 2, only "a" is returned.
                    if (Character.isHighSurrogate(source[keep - 1])) {
                        --keep
                        if (keep == start) {
                            // Nothing fits without splitting the pair, so all input is dropped,
                            // and on this path the callback is not invoked.
                            return ""
                        }
                    }
                    onExceedMaxLength?.invoke(source)
                    source.subSequence(start, keep)
                }
            }
        }
    }
}
