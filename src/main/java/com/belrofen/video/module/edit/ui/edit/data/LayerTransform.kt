/*
 * Maps layer geometry between fractions of a normal canvas and pixel rectangles for board views.
 * Layouts store a center and a scale as fractions of the normal width and height. The text methods
 * measure text with StaticLayout, move a rect to that center through the shared matrix, and write
 * fractional BoardView.LayoutParams back. getStandardSize does the aspect fit that the ratio,
 * scale, left-top and size helpers build on. The matrix is shared mutable state, so concurrent
 * calls would interfere.
 */
package com.belrofen.video.module.edit.ui.edit.data

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.SizeFCompat
import androidx.core.util.component1
import androidx.core.util.component2
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.edit.di.OmpFontManager
import com.belrofen.video.module.edit.di.TextMeasurer
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.edit.weight.shape.ComplexShapeView
import kotlin.math.abs

object LayerTransform {

    /**
     * Scratch matrix used by both text methods, each of which resets it before use.
     */
    val transform = Matrix()
    /**
     * Writes a subtitle layout from the view's on-screen size: fixed scales 0.9 by 0.5, the same
     * X, and Y moved down by half the gap between the text height fraction and 0.5, times the
     * width ratio over 0.9.
     */
    fun setSubNormalization(view: View, layer: LayerEntity, normalWidth: Int, normalHeight: Int) {
        val layoutParams = view.layoutParams as? BoardView.LayoutParams ?: return
        val viewWidth = view.width
        val viewHeight = view.height
        val viewScaleX = view.scaleX
        val viewScaleY = view.scaleY
        val textViewHeight = (viewHeight - view.paddingTop - view.paddingBottom) * viewScaleY
        val textViewWidth = viewWidth * viewScaleX
        val viewHeightNormal = textViewHeight / normalHeight
        val dimenHorizontalRatio = 0.9f
        val scaleY = 0.5f
        val horizontalRatio = layoutParams.dimenHorizontalRatio / dimenHorizontalRatio
        // E.g. 100 px of text on height 1000 gives 0.1 and an offset of 0.2; with
        // dimenHorizontalRatio 0.9 the multiplier is 1, so positionY 0.3 becomes 0.5. This
        // reverses the upward shift of getSubTitleViewParams when the heights agree.
        val tittleY = layoutParams.positionY + (abs(scaleY - viewHeightNormal) / 2) * horizontalRatio
        val tittleX = layoutParams.positionX
        layer.layout?.apply {
            position_x = tittleX
            position_y = tittleY
            scale_x = dimenHorizontalRatio
            scale_y = scaleY
        }
        Log.d("LayerTransform", "textRectF   ${layer.layout}")
    }

    //自适应宽高
    fun getFixedTextBoundsViewParams(layer: LayerEntity, layoutParams: BoardView.LayoutParams, normalWidth: Int, normalHeight: Int) {
        // Leaves layoutParams untouched when layout or text is missing or either canvas side is
        // not positive.
        val layout = layer.layout ?: return
        val layerText = layer.text ?: return
        if (normalWidth <= 0) return
        if (normalHeight <= 0) return

        val textMeasurer = TextMeasurer()
        val paint = TextPaint().also {
            it.textSize = textMeasurer.getPixelSize(layerText, normalWidth, normalHeight)
            it.typeface = OmpFontManager.getTypeface(layerText.fontResourceId.toIntOrNull() ?: 0)
        }
        val text = layerText.textData

        // Wraps the text at the layer's width on the canvas (scale_x 0.8 on 1080 gives 864 px), so
        // the height grows with each wrapped line.
        val staticLayout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            paint,
            (normalWidth * layout.scale_x).toInt()
        ).build()

        val layoutWidth = normalWidth * layout.scale_x

        val layoutHeight = staticLayout.height.toFloat()
        val y = layout.position_y
        val x = layout.position_x

        val rect = RectF(0f, 0f, layoutWidth, layoutHeight)
        transform.reset()
        // Centering on the origin and then translating puts the rect's middle at the layer center:
        // a 864×120 rect at 0.5, 0.5 on 1080×1920 maps to left 108 and top 900. The resulting
        // positions therefore equal position_x and position_y.
        transform.postTranslate(-rect.centerX(), -rect.centerY())

        transform.postTranslate(
            x * normalWidth, y * normalHeight
        )
        transform.mapRect(rect)

        // Width is set to 0 and carried by dimenHorizontalRatio, which equals scale_x; height
        // wraps the content and the vertical ratio is cleared.
        layoutParams.width = 0
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.positionX = rect.centerX() / normalWidth
        layoutParams.positionY = rect.centerY() / normalHeight
        layoutParams.dimenHorizontalRatio = layoutWidth / normalWidth
        layoutParams.dimenVerticalRatio = 0.0f
    }

    //居中 独自处理字幕的方法
    fun getSubTitleViewParams(layer: LayerEntity, layoutParams: BoardView.LayoutParams, normalWidth: Int, normalHeight: Int) {
        // Places a subtitle as one ellipsized line, with width from scale_x and height from the
        // measured line. Its center is raised from the layout position by half the gap between
        // that height fraction and 0.5. Nothing changes on missing layout or text or a
        // non-positive canvas side.
        val layout = layer.layout ?: return
        val layerText = layer.text ?: return

        if (normalWidth <= 0) return
        if (normalHeight <= 0) return


        val textMeasurer = TextMeasurer()
        val paint = TextPaint().also {
            it.textSize = textMeasurer.getPixelSize(layerText, normalWidth, normalHeight)
            it.typeface = OmpFontManager.getTypeface(layerText.fontResourceId.toIntOrNull() ?: 0)
        }
        val text = layerText.textData

        // setUseLineSpacingFromFallbacks exists only from API 28, so older devices build the same
        // one-line ellipsized layout without it.
        val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StaticLayout.Builder.obtain(text, 0, text.length, paint, normalWidth)
                .setUseLineSpacingFromFallbacks(true)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            StaticLayout.Builder.obtain(text, 0, text.length, paint, normalWidth)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        }

        val viewWidth = layout.scale_x * normalWidth
        val viewHeight = if (staticLayout.lineCount > 1) {
            staticLayout.getLineBottom(0).toFloat()
        } else {
            staticLayout.height.toFloat()

        }

        // 按文本高度占比与0.5之差的一半上移中心点
        val viewScaledHeight = viewHeight/normalHeight
        // E.g. a 96 px line on height 1920 is 0.05 of the canvas, giving an offset of 0.225, so
        // position_y 0.9 puts the center at 0.675 × 1920 = 1296 px. Because of abs, a line taller
        // than half the canvas also moves up.
        val heightOffset = abs(0.5f - viewScaledHeight) / 2f
        val viewX = layout.position_x * normalWidth
        val viewY = (layout.position_y - heightOffset * 1.0f) * normalHeight

        val layoutBottomY = layout.position_y * normalHeight + layout.scale_y/2 * normalHeight
        Log.i("LayerTransform", "layoutBottom = $layoutBottomY")

        val rect = RectF(0f, 0f, viewWidth, viewHeight)
        transform.reset()
        transform.postTranslate(-rect.centerX(), -rect.centerY())

        transform.postTranslate(
            viewX, viewY
        )
        transform.mapRect(rect)
        Log.i("LayerTransform", "showRectBottom = ${rect.bottom}")
        layoutParams.width = 0
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.positionX = rect.centerX() / normalWidth
        layoutParams.positionY = rect.centerY() / normalHeight
        layoutParams.dimenHorizontalRatio = viewWidth / normalWidth
        layoutParams.dimenVerticalRatio = 0.0f
    }

    /**
     * Re-expresses sizes given as fractions of the normal canvas, fitted into the bound, as
     * fractions of the bound. Normal 1080×1920 in 1000×1000 fits to 562.5×1000, so 0.5 by 0.5
     * becomes 0.28125 by 0.5.
     */
    fun getDimenRatio(
        layoutWidth: Float, layoutHeight: Float,
        normalWidth: Int, normalHeight: Int,
        boundWidth: Int, boundHeight: Int,
    ): PointF {
        if (normalWidth <= 0 || normalHeight < 0) return PointF(0f, 0f)
        if (layoutWidth <= 0.0f || layoutHeight < 0.0f) return PointF(0f, 0f)

        val (width, height) = getStandardSize(
            normalWidth.toFloat(), normalHeight.toFloat(),
            boundWidth, boundHeight
        )
        val widthRatio = width * layoutWidth / boundWidth
        val heightRatio = height * layoutHeight / boundHeight

        return PointF(widthRatio, heightRatio)
    }

    /**
     * Example: border 12 on parent 1080 gives 12 / 600 = 0.02, times 1080 = 21.6 px.
     */
    fun getShapeBorderPx(borderWidth: Float, parentWidth: Int): Float {
        return getShapeBorderScaleX(borderWidth) * parentWidth
    }

    fun getShapeBorderScaleX(borderWidth: Float): Float {
        return borderWidth / 600
    }

    /**
     * Returns the scaled size as parent fractions with the scaled border removed from both sides:
     * ratio 0.5, scale 1 and border 10 on a 1000 px parent give 0.48. Views without BoardView
     * params get (1, 1).
     */
    fun getShapeScale(
        shapeView: ComplexShapeView,
        parentWidth: Int,
        parentHeight: Int,
    ): PointF {
        val layoutParams = shapeView.layoutParams
        val layoutLp = layoutParams as? BoardView.LayoutParams ?: return PointF(1f, 1f)

        val scaleW = layoutLp.dimenHorizontalRatio * shapeView.scaleX - 2 * (shapeView.borderWidth * shapeView.scaleX / parentWidth)
        val scaleH = layoutLp.dimenVerticalRatio * shapeView.scaleY - 2 * (shapeView.borderWidth * shapeView.scaleY / parentHeight)
        return PointF(scaleW, scaleH)
    }

    fun getNormalizationScale(
        view: View,
        normalWidth: Int, normalHeight: Int,
    ): PointF {
        val viewWidth = view.width * view.scaleX
        val viewHeight = view.height * view.scaleY
        // TextViews skip aspect fitting, so each axis is measured against the whole normal canvas.
        val isNoAdjust = view is TextView
        return getNormalizationScale(viewWidth, viewHeight, normalWidth, normalHeight, isNoAdjust)
    }

    /**
     * Divides the layout size by its aspect-fitted box, so without isNoAdjust both components
     * equal the tighter axis ratio. 540×200 in 1080×1920 gives 0.5, 0.5, while isNoAdjust gives
     * 0.5 and about 0.104.
     */
    fun getNormalizationScale(
        layoutWidth: Float, layoutHeight: Float,
        normalWidth: Int, normalHeight: Int,
        isNoAdjust: Boolean = false,
    ): PointF {
        if (layoutWidth <= 0.0f || layoutHeight < 0.0f) return PointF(0f, 0f)
        if (normalWidth <= 0 || normalHeight <= 0) return PointF(0f, 0f)
        val (width, height) = getStandardSize(
            layoutWidth, layoutHeight,
            normalWidth, normalHeight,
            isNoAdjust
        )
        return PointF(layoutWidth / width, layoutHeight / height)
    }

    /**
     * Inverse of getNormalizationSize: 281.25×500 with normal 1080×1920 in bound 1000×1000 gives
     * 0.5, 0.5.
     */
    fun getNormalizationScale(
        layoutWidth: Float, layoutHeight: Float,
        normalWidth: Int, normalHeight: Int,
        boundWidth: Int, boundHeight: Int,
    ): PointF {
        if (layoutWidth <= 0.0f || layoutHeight < 0.0f) return PointF(0f, 0f)
        if (boundWidth <= 0 || boundHeight <= 0) return PointF(0f, 0f)
        val (width, height) = getStandardSize(
            normalWidth.toFloat(), normalHeight.toFloat(),
            boundWidth, boundHeight
        )
        return PointF(layoutWidth / width, layoutHeight / height)
    }

    fun getNormalizationLeftTop(
        layoutCenterX: Float, layoutCenterY: Float,
        layoutWidth: Float, layoutHeight: Float,
        normalWidth: Int, normalHeight: Int,
        boundWidth: Int, boundHeight: Int,
    ): PointF {
        if (normalWidth <= 0 || normalHeight < 0) return PointF(0f, 0f)
        if (layoutWidth <= 0.0f || layoutHeight < 0.0f) return PointF(0f, 0f)

        val (width, height) = getStandardSize(
            normalWidth.toFloat(), normalHeight.toFloat(),
            boundWidth, boundHeight
        )
        // The center is a fraction of the whole bound, but the size is a fraction of the fitted
        // canvas. With center 0.5, size 0.5 and the same canvas, left is 500 − 140.625 = 359.375
        // and top is 250.
        val leftPx = boundWidth * layoutCenterX - width * layoutWidth / 2
        val topPx = boundHeight * layoutCenterY - height * layoutHeight / 2
        return PointF(leftPx, topPx)
    }

    /**
     * Turns size fractions of the fitted canvas into pixels, e.g. 0.5 by 0.5 into 281.25×500.
     */
    fun getNormalizationSize(
        viewWidth: Float, viewHeight: Float,
        normalWidth: Int, normalHeight: Int,
        boundWidth: Int, boundHeight: Int,
    ): SizeF {
        if (normalWidth <= 0 || normalHeight < 0) return SizeF(0f, 0f)
        if (viewWidth <= 0.0f || viewHeight < 0.0f) return SizeF(0f, 0f)

        val (width, height) = getStandardSize(
            normalWidth.toFloat(), normalHeight.toFloat(),
            boundWidth, boundHeight
        )
        return SizeF(width * viewWidth, height * viewHeight)
    }

    /**
     * Returns the largest box with the view's aspect ratio inside the bound. 1080×1920 in
     * 1000×1000 has ratio 0.5625 ≤ 1, so the height stays 1000 and the width becomes 562.5.
     */
    fun getStandardSize(
        viewWidth: Float, viewHeight: Float,
        boundWidth: Int, boundHeight: Int,
        isNoAdjust: Boolean = false,
    ): SizeFCompat {
        if (isNoAdjust) return SizeFCompat(boundWidth.toFloat(), boundHeight.toFloat())

        val aspectRatio = viewWidth / viewHeight
        val aspectRatioBound = boundWidth / boundHeight.toFloat()
        var targetWidth = boundWidth.toFloat()
        var targetHeight = boundHeight.toFloat()
        if (aspectRatio > aspectRatioBound) {
            targetHeight = targetWidth / aspectRatio
        } else {
            targetWidth = targetHeight * aspectRatio
        }
        // A 0×0 view gives a 0/0 NaN ratio, and that case returns a fixed 0.5 by 0.5.
        if (targetWidth.isNaN() || targetHeight.isNaN()) {
            return SizeFCompat(0.5f, 0.5f)
        }
        return SizeFCompat(targetWidth, targetHeight)
    }

    fun moveToBottom(layer: LayerEntity) {
        layer.layout ?: return
    }
}
