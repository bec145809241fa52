package com.belrofen.video.module.common.extensions

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.belrofen.video.module.common.omp.SaleMode
import com.ws.libs.utils.ClickUtils

/**
 * A click listener that drops repeated taps within ClickUtils' interval.
 */
fun View.onLightClickListener(block: (View) -> Unit) {
    setOnClickListener {
        if (!ClickUtils.isFastClick()) block(it)
    }
}

fun TextView.afterTextChange(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = block(s?.toString().orEmpty())
    })
}

/**
 * Strips the underline that an input method leaves on the text being composed.
 */
fun TextView.removeUnderlineSpan() {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            s?.getSpans(0, s.length, UnderlineSpan::class.java)?.forEach { s.removeSpan(it) }
        }
    })
}

/**
 * Paints the text with a horizontal gradient of the given "#RRGGBB" colours across the view's
 * width, once it is laid out.
 */
fun TextView.setGradientColor(colors: Array<String>, positions: FloatArray? = null) {
    post {
        val ints = colors.map { Color.parseColor(it) }.toIntArray()
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, ints, positions, Shader.TileMode.CLAMP)
        invalidate()
    }
}

/** The gold gradient of the pay buttons. */
fun TextView.commonGradient() = setGradientColor(arrayOf("#FFECC6", "#FFC791"))

/**
 * Calls back with the new state each time the view turns shown or hidden on screen.
 */
fun View.setOnVisibilityChangeListener(block: (Boolean) -> Unit) {
    var shown = isShown
    viewTreeObserver.addOnGlobalLayoutListener {
        if (isShown != shown) {
            shown = isShown
            block(shown)
        }
    }
}

/** Shows the VIP badge for any sale mode that is not free. */
fun View.isVip(saleMode: Int) {
    isVisible = saleMode != SaleMode.FREE.value
}
