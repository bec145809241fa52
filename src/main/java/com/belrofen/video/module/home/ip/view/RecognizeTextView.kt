/*
 * A rounded, scrollable text panel that shows speech-recognition text with an animated dot
 * indicator placed right after the last character. The prepare, receiving and cancel states live
 * in recognizeState. setCancel, prepareReceive, startReceive and visibility changes move between
 * them through setRecognizeState, which calls onStateChanged only on a real change to swap the
 * prompt text and the dot count and request a new layout. startReceive trims long text so only the
 * last lines fit behind a leading ellipsis, then scrolls to the end. onMeasure sizes the view
 * around the text plus the indicator, and onDraw paints the background, the cancel-state band, the
 * text and finally the dots.
 */
package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.belrofen.video.module.home.ip.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.math.roundToInt

class RecognizeTextView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : AppCompatTextView(context, set, i) {

    /**
     * Holds the last value passed to setCancel; a visibility change can reset recognizeState to
     * prepare without clearing this flag.
     */
    private var isCancel: Boolean = false

    private val backgroundColor = Color.parseColor("#232323")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Height in pixels of the tinted band drawn at the bottom in the cancel state; the shader in
     * onSizeChanged and the rectangle in onDraw both use it, so they line up.
     */
    private val gradientHeight = getDp(16)

    private var recognizeState: Int = RECOGNIZE_STATE_PREPARE

    private val backgroundDrawable: Drawable?

    private val loadingDrawable: DotLoadingDrawable

    init {
        movementMethod = ScrollingMovementMethod.getInstance()
        // Clips drawing to the outline below, a rounded rectangle with a 12dp radius that covers
        // the whole view.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view ?: return
                outline?.setRoundRect(0, 0, view.width, view.height, getDpf(12))
            }
        }
        paint.style = Paint.Style.FILL
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_speak_panel_top)
        val dotRadius = getDp(3)
        val dotSpacing = getDp(2)
        val dotAnimationDuration = getDp(4)
        val dotColor = Color.parseColor("#8FFFFFFF")
        val dotActiveColor = Color.WHITE
        loadingDrawable = DotLoadingDrawable(
            dotRadius,
            dotSpacing,
            3,
            dotAnimationDuration,
            inactiveColor = dotColor,
            activeColor = dotActiveColor
        )
        // Called directly because recognizeState already starts as prepare, so setRecognizeState
        // would see no change and skip the prompt text and three-dot setup.
        onStateChanged()
    }

    fun setCancel(isCancel: Boolean) {
        this.isCancel = isCancel
        if (this.isCancel) {
            setRecognizeState(RECOGNIZE_STATE_CANCEL)
        } else {
            // Leaving cancel returns to receiving when text is present, otherwise to prepare.
            if (!TextUtils.isEmpty(text)) {
                setRecognizeState(RECOGNIZE_STATE_RECEIVING)
            } else {
                setRecognizeState(RECOGNIZE_STATE_PREPARE)
            }
        }
    }

    fun isCancel(): Boolean = isCancel

    fun prepareReceive() {
        setRecognizeState(RECOGNIZE_STATE_PREPARE)
    }

    fun startReceive(text: CharSequence) {
        // Empty input is ignored, so the current text and state stay as they are.
        if (TextUtils.isEmpty(text)) return
        // Only prepare is promoted to receiving; in the cancel state the text still updates but
        // the state stays cancel.
        if (this.recognizeState == RECOGNIZE_STATE_PREPARE) {
            setRecognizeState(RECOGNIZE_STATE_RECEIVING)
        }
        val layout = createLayout(text)
        val lineCount = layout.lineCount
        // Worked case: with 5 laid-out lines and maxLines = 3, the slice starts at line index 1,
        // so four lines are kept and trimmed before the ellipsis is added.
        if (lineCount > maxLines) {
            //只保留最后几行，前面的裁剪掉
            val newText = text.subSequence(layout.getLineStart(lineCount - maxLines - 1), text.length).toString().trim()
            var renderText = newText
            var renderLayout = createLayout(ELLIPSIS + renderText)
            // Drops one leading character at a time until the ellipsis plus the remaining text
            // lays out within maxLines.
            while (renderLayout.lineCount > maxLines) {
                renderText = renderText.substring(1)
                renderLayout = createLayout(ELLIPSIS + renderText)
            }
            setText(ELLIPSIS + renderText)
        } else {
            setText(text)
        }
        // Posted so it runs after the new text is laid out; direction 1 is View.FOCUS_BACKWARD,
        // which makes ScrollingMovementMethod scroll so the last line is visible.
        post {
            ScrollingMovementMethod.getInstance().onTakeFocus(this, this.text as Spannable, 1)
        }
    }

    private fun onStateChanged() {
        // Prepare replaces the text with the prompt and shows three dots, and every other state
        // shows one. The layout request makes onMeasure, which adds the indicator's intrinsic
        // size, run again.
        if (recognizeState == RECOGNIZE_STATE_PREPARE) {
            text = "请说话"
            loadingDrawable.dotCount = 3
        } else {
            loadingDrawable.dotCount = 1
        }
        requestLayout()
        invalidate()
    }

    private fun setRecognizeState(recognize: Int) {
        if (recognizeState != recognize) {
            recognizeState = recognize
            onStateChanged()
        }
    }

    private fun startAnimation() {
        // Because drawLoading calls this on every draw, postInvalidate schedules the next frame,
        // so the view keeps redrawing while it is visible.
        if (visibility != View.VISIBLE) return
        loadingDrawable.start()
        postInvalidate()
    }

    /**
     * Uses the view's own text paint and content width, so line counts and line starts track the
     * text as displayed.
     */
    private fun createLayout(sequence: CharSequence): Layout {
        return StaticLayout(
            sequence,
            getPaint(),
            width - paddingLeft - paddingRight,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadingDrawable.start()
    }

    override fun onDetachedFromWindow() {
        loadingDrawable.stop()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Each time the view becomes visible, the state goes back to prepare and the animation
        // restarts; when hidden, the animation stops.
        if (visibility == VISIBLE) {
            setRecognizeState(RECOGNIZE_STATE_PREPARE)
            startAnimation()
        } else {
            loadingDrawable.stop()
        }
    }

    override fun onDraw(c: Canvas) {
        // Draw order: solid color, background drawable, optional cancel band, then the text
        // through super, then the dots on top.
        c.drawColor(backgroundColor)
        c.save()
        backgroundDrawable?.setBounds(0, 0, width, height)
        backgroundDrawable?.draw(c)
        if (recognizeState == RECOGNIZE_STATE_CANCEL) {
            c.save()
            // Shifts by scrollY so the band stays at the bottom of the visible area while the text
            // content is scrolled.
            c.translate(0f, scrollY.toFloat())
            c.drawRect(0f, (height - gradientHeight).toFloat(), width.toFloat(), height.toFloat(), paint)
            c.restore()
        }
        c.restore()
        super.onDraw(c)
        drawLoading(c)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is fixed to the band from h - gradientHeight to h in view coordinates, so
        // it is rebuilt whenever the size changes.
        paint.shader = LinearGradient(
            0f, (h - gradientHeight).toFloat(), 0f, h.toFloat(),
            Color.parseColor("#00F05555"),
            Color.parseColor("#66F05555"),
            Shader.TileMode.CLAMP
        )
    }

    private fun drawLoading(canvas: Canvas) {
        startAnimation()
        val layout = layout ?: return
        val loadingWidth = loadingDrawable.intrinsicWidth
        val loadingHeight = loadingDrawable.intrinsicHeight
        if (layout.lineCount > 0) {
            val index = layout.lineCount - 1
            // Horizontal position just past the last character, moved into view coordinates by
            // adding paddingLeft.
            val x = layout.getPrimaryHorizontal(layout.getLineEnd(index)) + paddingLeft
            val y: Float
            val left: Float
            val top = layout.getLineTop(index)
            val bottom = layout.getLineBottom(index)
            if (x + loadingWidth > maxWidth - paddingRight) {
                //换行，居中显示
                left = paddingLeft.toFloat()
                // Dots go one row below the last line. With top 40, bottom 60 and a 6px-high
                // indicator, y = 60 + 7 + paddingTop.
                y = bottom + ((bottom - top) - loadingHeight) / 2f + paddingTop
            } else {
                if (TextUtils.isEmpty(layout.text)) {
                    //垂直居中
                    val accHeight = (bottom + top).coerceAtLeast(minHeight)
                    y = (accHeight - loadingHeight) / 2f + paddingTop
                } else {
                    //跟最后一行文字垂直居中
                    y = (bottom + top - loadingHeight) / 2f + paddingTop
                }
                left = x
            }
            canvas.save()
            canvas.translate(left, y)
            loadingDrawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width = measuredWidth
        var height = measuredHeight
        // heightSize becomes the smaller of the parent's size and maxHeight, or maxHeight alone
        // when the parent gives 0.
        if (heightSize > 0 && maxHeight > 0) {
            heightSize = heightSize.coerceAtMost(maxHeight)
        } else if (maxHeight > 0) {
            heightSize = maxHeight
        }

        // Without a layout, the measurement from super is kept unchanged.
        val layout = layout ?: return
        var loadingWidth = loadingDrawable.intrinsicWidth
        var loadingHeight = loadingDrawable.intrinsicHeight

        if (layout.lineCount > 0) {
            val lastLineIndex = layout.lineCount - 1
            val top = layout.getLineTop(0)
            val bottom = layout.getLineBottom(layout.lineCount - 1)
            val textHeight = bottom - top

            if (maxLines > 0) {
                // First line height times maxLines. With 20px lines and maxLines
                // = 3, the height is capped at 60px.
                val firstLineHeight = layout.getLineBottom(0) - layout.getLineTop(0)
                heightSize = heightSize.coerceAtMost(firstLineHeight * maxLines)
            }

            // Widest laid-out line, used as the text part of the width.
            var textMaxWidth = 0f
            repeat(layout.lineCount) {
                textMaxWidth = textMaxWidth.coerceAtLeast(layout.getLineWidth(it))
            }

            val lastLineWidth = layout.getPrimaryHorizontal(layout.getLineEnd(lastLineIndex)) + loadingWidth
            //文本宽度 + 加载动图宽度 位于同一行
            if (lastLineWidth > maxWidth - paddingRight) {
                // 宽度放不下，换行处理
                loadingWidth += textMaxWidth.roundToInt() + paddingLeft + paddingRight
                // The indicator takes its own row, so its height is added to the text height. For
                // example, 60px of text, 8px top and bottom padding and 6px dots give 82, then the
                // value is capped at heightSize.
                loadingHeight += textHeight + paddingTop + paddingBottom
                loadingHeight = loadingHeight.coerceAtMost(heightSize)
            } else {
                // 宽度放的下，不用换行
                loadingWidth += textMaxWidth.roundToInt() + paddingLeft + paddingRight
                loadingHeight = (textHeight + paddingTop + paddingBottom).coerceAtMost(heightSize)
            }
        }

        // Width is always set exactly: the widest line plus padding and the indicator width,
        // capped by maxWidth when that is positive.
        width = if (maxWidth > 0) {
            MeasureSpec.makeMeasureSpec(loadingWidth.coerceAtMost(maxWidth), MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.makeMeasureSpec(loadingWidth, MeasureSpec.EXACTLY)
        }
        // Height is capped by maxHeight and raised to minHeight when each is positive.
        height =
            if (maxHeight > 0 && minHeight > 0) {
                MeasureSpec.makeMeasureSpec(loadingHeight.coerceAtMost(maxHeight).coerceAtLeast(minHeight), MeasureSpec.EXACTLY)
            } else if (maxHeight > 0) {
                MeasureSpec.makeMeasureSpec(loadingHeight.coerceAtMost(maxHeight), MeasureSpec.EXACTLY)
            } else if (minHeight > 0) {
                MeasureSpec.makeMeasureSpec(loadingHeight.coerceAtLeast(minHeight), MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(loadingHeight, MeasureSpec.EXACTLY)
            }

        setMeasuredDimension(width, height)
    }

    companion object {
        private const val ELLIPSIS = "..."

        const val RECOGNIZE_STATE_PREPARE = 0x01
        const val RECOGNIZE_STATE_RECEIVING = 0x02
        const val RECOGNIZE_STATE_CANCEL = 0x03
    }
}
