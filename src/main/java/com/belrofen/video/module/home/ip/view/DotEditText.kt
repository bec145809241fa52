package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import com.belrofen.video.module.edit.ui.text.ScrollHandlerEditText
import com.ws.libs.utils.getDp

/**
 * A text field that a streamed script is written into: [appendText] adds each chunk, and while
 * [startLoading] runs, animated dots follow the last character.
 */
open class DotEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollHandlerEditText(context, attrs) {

    private val loadingDrawable = DotLoadingDrawable(
        getDp(3), getDp(3), 3, paddingStart = getDp(4),
        activeColor = Color.WHITE, inactiveColor = Color.parseColor("#8FFFFFFF")
    ).also { it.callback = this }

    private var loading = false

    fun appendText(text: CharSequence) {
        append(text)
    }

    fun isLoading() = loading

    fun startLoading() {
        loading = true
        loadingDrawable.start()
        invalidate()
    }

    fun stopLoading() {
        loading = false
        loadingDrawable.stop()
        invalidate()
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        who === loadingDrawable || super.verifyDrawable(who)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout ?: return
        if (!loading) return
        // The dots sit after the last character of the last line.
        val line = layout.lineCount - 1
        val x = compoundPaddingStart + layout.getLineRight(line)
        val y = extendedPaddingTop + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f -
            loadingDrawable.intrinsicHeight / 2f
        canvas.save()
        canvas.translate(x, y)
        loadingDrawable.draw(canvas)
        canvas.restore()
    }
}
