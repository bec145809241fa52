/*
 * Keeps a StrokeTextView in step with a TextEntity shown as a layer on a board, turning the
 * entity's font size, border size, line spacing and typeface into pixel values based on the
 * board's offset size. onBindViewHolder must run first, because setTextSize and setStrokeWidth
 * return early while textEntity or borderView is null. Size and stroke updates either run at once
 * or wait as one-shot layout-complete listeners on the board while the view ratio is 0 or the
 * board is laying out its ratio. onTransform folds a pinch scale back into fontSize and resets the
 * view scale, so the size is kept in the entity rather than in scaleX.
 */
package com.belrofen.video.module.edit.weight.preview

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import app.logging.AppLogger
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.edit.di.OmpFontManager
import com.belrofen.video.module.edit.di.TextMeasurer
import com.belrofen.video.module.edit.weight.StrokeTextView
import com.belrofen.video.module.edit.weight.board.BoardView
import com.ws.libs.utils.FileUtils
import kotlin.math.abs
import kotlin.math.roundToInt

open class BaseTextViewHolder(@JvmField protected val textView: StrokeTextView) : LayerViewHolder(textView),
    AdapterBoardView.OnTransformListener {
    val textMeasurer = TextMeasurer()
    var textEntity: TextEntity? = null
    var layerEntity: LayerEntity? = null
    /**
     * Pending listeners are kept so that each new call can first remove the previous one from the
     * board, leaving at most one of each kind registered.
     */
    var strokeWidthListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var textSizeListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Baseline captured at SELECT or TRANSFORM_START; every scaling step is measured against it,
     * not against the previous frame.
     */
    private var startScale = 1f
    private var startTextSize = 0

    /**
     * A font counts as italic if its name contains "Italic" (case-insensitive) or exactly matches
     * one of the three listed names.
     */
    fun TextEntity.isItali() = fontName.contains("Italic", true)
            || listOf("Caveat Regular", "Lobster Regular", "YouSheBiaoTiHei").contains(fontName)

    override fun onTransform(view: View, state: BoardView.Operate) {
        val layer = borderView?.getLayer(view)
        val text = layer?.text
        // Acts only for this holder's own item view, and only when the board has a layer with text
        // for it.
        if (view == itemView && layer != null && text != null) {
            if (state === BoardView.Operate.SELECT || state === BoardView.Operate.TRANSFORM_START) {
                startScale = view.scaleX
                startTextSize = text.fontSize.toInt()
            }
            if (state === BoardView.Operate.SCALING || state === BoardView.Operate.TRANSFORM_END) {
                // The result is relative to the gesture start, e.g. startScale 2, scaleX 3 and
                // startTextSize 20 give fontSize 30. Note that startTextSize was truncated to Int
                // when captured.
                val scaleFactor = view.scaleX / startScale
                text.fontSize = startTextSize * scaleFactor
            }

            // At gesture end the scale is moved into the font: scale goes back to 1, the new size
            // is applied in pixels, and the baseline is re-captured for the next gesture.
            if (state === BoardView.Operate.TRANSFORM_END) {
                textView.scaleX = 1F
                textView.scaleY = 1F
                setTextSize(text.fontSize.toInt())
                startScale = view.scaleX
                startTextSize = text.fontSize.toInt()
                textView.requestLayout()
            }
        }
    }

    fun setLineSpacing(lineSpace: Float) {
        val borderView = borderView
        val layoutWidth = borderView?.offsetWidth
        // 以640宽为基准等比缩放
        val refWidth = 640
        // Scale factor is offsetWidth / 640, or 1 without a board; e.g. a width of 1280 gives 2.
        val scale = (borderView?.offsetWidth ?: refWidth) / refWidth.toFloat()
        val metrics = textView.paint.fontMetrics
        val lineHeight = metrics?.run {
            abs(top - ascent) + abs(bottom - descent)
        } ?: 0f
        val fontMetrics = textView.paint.fontMetrics
        //自定义间距 = text默认的间距 * nle配置的值（应等比缩放）
        val resLineSpace = if (lineSpace < 0) {
            lineSpace /100 * abs(fontMetrics.ascent - fontMetrics.descent)
        } else {
            scale * (lineSpace + lineHeight)
        }
        textView.setLineSpacing(resLineSpace, 1f)
    }

    fun setTextPadding(text: TextEntity){
    }

    open fun setStrokeWidth(width: Int) {
        val textEntity = this.textEntity ?: return
        val borderView = borderView ?: return
        //移除原来的 layout变化监听
        borderView.removeOnLayoutCompleteListener(strokeWidthListener)
        strokeWidthListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so that it fires only once.
                borderView.removeOnLayoutCompleteListener(this)
                val pixelSize = textMeasurer.getNlePixelBorderSize(textEntity, width, borderView.offsetWidth)
                AppLogger.log(TAG, "setStrokeWidth pixelSize =$pixelSize , isJustDraw: ${borderView.isJustDraw}")
                textView.setStrokeWidth(pixelSize)
                setTextPadding(textEntity)
            }
        }
        // If the ratio is still unknown or being laid out, the work waits for layout. If the board
        // width is still 0 and nothing is pending, the call does nothing.
        if (viewRatio == 0f || borderView.isDimensionRatioLayouting) {
            AppLogger.log(TAG, "post set stroke width , isJustDraw: ${borderView.isJustDraw}")
            borderView.addOnLayoutCompleteListener(strokeWidthListener)
        } else if (borderView.offsetWidth != 0) {
            strokeWidthListener!!.onGlobalLayout()
        }
    }

    open fun setTextSize(textSize: Int) {
        val textEntity = this.textEntity ?: return
        val borderView = borderView ?: return
        //移除原来的 layout变化监听
        borderView.removeOnLayoutCompleteListener(textSizeListener)
        //scaleX 或 scaleY 不为1时重置为1
        val scale = itemView.scaleX
        if ((scale != 1f) || (itemView.scaleY != 1f)) {
            itemView.scaleX = 1f
            itemView.scaleY = 1f
        }
        // The entity's fontSize is stored before any pixel work, so it holds the new value even
        // when the update is deferred or skipped.
        textEntity.fontSize = textSize.toFloat()
        textSizeListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                borderView.removeOnLayoutCompleteListener(this)
                val pixelSize = textMeasurer.getPixelSize(textEntity, borderView.offsetWidth, borderView.offsetHeight)
                AppLogger.log(TAG, "setTextSize fontSize = $textSize  pixelSize =$pixelSize  value = $pixelSize , isJustDraw: ${borderView.isJustDraw}")
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize)
                // Runs after the text size is set because updateLineHeight and setLineSpacing read
                // textView.paint metrics at the new size.
                setStrokeWidth(textEntity.borderSize)
                setTextPadding(textEntity)
                updateLineHeight()
                setLineSpacing(textEntity.lineSpace.toFloat())
            }
        }
        if (viewRatio == 0f || borderView.isDimensionRatioLayouting) {
            AppLogger.log(TAG, "post set fontSize , isJustDraw: ${borderView.isJustDraw}")
            borderView.addOnLayoutCompleteListener(textSizeListener!!)
        } else if (borderView.offsetWidth != 0) {
            textSizeListener!!.onGlobalLayout()
        }
    }


    fun setTypefacePath(typefacePath: String?) {
        // A missing file, or a file that fails to load, falls back to Typeface.DEFAULT.
        val typeface = if (!FileUtils.isExist(typefacePath)) {
            Typeface.DEFAULT
        } else {
            runCatching {
                Typeface.createFromFile(typefacePath)
            }.getOrDefault(Typeface.DEFAULT)
        }
        // Size and stroke are reapplied only when the typeface changes, since the glyph metrics
        // change with it.
        if (textView.getTypeface() != typeface) {
            textView.setTypeface(typeface)
            textEntity?.let { textEntity ->
                setTextSize(textEntity.fontSize.toInt())
            }
            textEntity?.let { textEntity ->
                setStrokeWidth(textEntity.borderSize)
            }
            textView.requestLayout()
        }
    }

    fun updateLineHeight() {
        val fontMetrics = textView.paint.getFontMetrics()
        fontMetrics.apply {
            // Line height is bottom - top + leading, rounded, e.g. top -40, bottom 10, leading 2
            // gives 52.
            textView.lineHeight = (abs(fontMetrics.bottom - fontMetrics.top) + fontMetrics.leading).roundToInt()
        }
        "textView.lineHeight  ${textView.lineHeight}"
    }

    /**
     * Stores the entity references that the later setters depend on.
     */
    override fun onBindViewHolder(item: LayerEntity) {
        super.onBindViewHolder(item)
        textEntity = item.text
        layerEntity = item
    }

    fun setTypefacePath(@FontRes resId: Int) {
        // Same flow as the file-based overload, with the typeface taken from OmpFontManager for a
        // font resource.
        val typeFace = OmpFontManager.getTypeface(resId)
        if (textView.getTypeface() != typeFace) {
            textView.setTypeface(typeFace)
            textEntity?.let { textEntity ->
                setTextSize(textEntity.fontSize.toInt())
            }
            textEntity?.let { textEntity ->
                setStrokeWidth(textEntity.borderSize)
            }
            textView.requestLayout()
        }
    }

    fun setBackGroundColor(@ColorInt color: Int) {
        textView.setBackgroundColor(color)
    }

    fun setGravity(alignment: Int) {
        textView.gravity = alignment
    }

    fun setText(content: CharSequence?) {
        textView.text = content
    }

    fun setStrokeColor(@ColorInt color: Int) {
        textView.setStrokeColor(color)
        // The stroke is turned off only for fully transparent color (0); any other color, even
        // partly transparent, turns it on.
        textView.setStrokeEnable(color != Color.TRANSPARENT)
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    companion object {
        const val TAG = "BaseTextViewHolder"
    }

}
