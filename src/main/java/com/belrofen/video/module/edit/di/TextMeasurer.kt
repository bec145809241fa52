/*
 * Converts a TextEntity's fontSize to pixel or engine sizes and back, using metrics of a paint set
 * to the entity's typeface at a fixed reference size. Pixel sizes scale with gridWidth over a
 * 640-wide reference grid. Each method builds its own paint, so results depend only on the
 * arguments and on OmpFontManager's typeface. getTextSize inverts the entity form of getPixelSize
 * for the same gridWidth and typeface.
 */
package com.belrofen.video.module.edit.di

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import com.belrofen.video.module.common.project.TextEntity

import kotlin.math.abs

class TextMeasurer {
    private fun getUnitPaint(entity: TextEntity, unitFontSize: Float): Paint {
        return TextPaint().apply {
            // A fontResourceId that does not parse falls back to typeface id 0.
            typeface = OmpFontManager.getTypeface(entity.fontResourceId.toIntOrNull() ?: 0)
            this.textSize = unitFontSize
        }
    }

    /**
     * 计算文字字体大小
     */
    fun getNleFontSize(text: TextEntity): Float {
        // The 2048 terms cancel, so the result is fontSize × (descent − ascent) / (bottom − top).
        val fontPaint = getUnitPaint(text, 2048f)
        val realHeight =
            abs(fontPaint.fontMetrics.top - fontPaint.fontMetrics.bottom)
        val fontAreaHeight =
            abs(fontPaint.fontMetrics.descent - fontPaint.fontMetrics.ascent)
        return text.fontSize * 2048f / realHeight * (fontAreaHeight / 2048f)
    }

    /**
     * @param keyframeSize 关键帧分辨率
     */
    fun getPixelSize(text: TextEntity, gridWidth: Int, keyframeSize: Int): Float {
        val unitFontSize = 1000f
        // 原始大小
        val fontPaint = getUnitPaint(text, unitFontSize)
        val unitHeight =
            abs(fontPaint.fontMetrics.top - fontPaint.fontMetrics.bottom)
        // The result is fontSize in units of the top-to-bottom line height, times 1000 and scaled
        // by gridWidth / 640.
        return gridWidth / 640f * unitFontSize * text.fontSize / unitHeight
    }

    fun getNlePixelBorderSize(text: TextEntity, borderSize: Int = text.borderSize, keyframeSize: Int): Float {
        // The border is given per 100 border units of the 640-grid pixel size, then scaled by
        // keyframeSize / 640.
        return getPixelSize(text, 640, 0) / 100f * borderSize * (keyframeSize / 640f)
    }

    /**
     * 预览界面放大情况: mainViewWidth/mainViewEntityWidth
     */
    fun getPixelSize(keyframeSize: Int, typeface: Typeface, gridWidth: Int, unitFontSize: Float = 1000f): Float {
        // 原始大小
        val fontPaint = TextPaint().apply {
            this.typeface = typeface
            textSize = unitFontSize
        }
        // This overload multiplies by keyframeSize and uses integer metrics, so its line height is
        // rounded.
        return unitFontSize * (gridWidth / 640f) * keyframeSize / abs(fontPaint.fontMetricsInt.top - fontPaint.fontMetricsInt.bottom)
    }

    fun getTextSize(
        preKeyFrameEntityWidth: Float,
        text: TextEntity,
        gridWidth: Int, keyframeSize: Int): Float {
        val mainViewScale = gridWidth / 640f
        val unitPaint = TextPaint().apply {
            val typeface = OmpFontManager.getTypeface(text.fontResourceId.toIntOrNull() ?: 0)
            // 原始大小
            textSize = 1000f
            this.typeface = typeface
        }
        // Dividing a pixel width by the per-unit pixel height at this grid gives the stored font
        // size back.
        return preKeyFrameEntityWidth * abs(unitPaint.fontMetricsInt.top - unitPaint.fontMetricsInt.bottom) / (mainViewScale * 1000f)
    }

    fun getLineSpacing(textEntity: TextEntity?, gridWidth: Int, keyframeSize: Int): Float {
        return when (textEntity) {
            null -> 0.0f
            else -> {
                // 预览界面放大情况
                val mainViewScale = gridWidth / 640f
                val fontPaint = getUnitPaint(textEntity, textEntity.fontSize)
                val realHeight =
                    abs(fontPaint.fontMetricsInt.top - fontPaint.fontMetricsInt.bottom)
                val height = abs(fontPaint.fontMetricsInt.top - fontPaint.fontMetricsInt.ascent) +
                        abs(fontPaint.fontMetricsInt.bottom - fontPaint.fontMetricsInt.descent)
                // A negative keyframeSize is returned as is. Otherwise the extra room outside
                // ascent and descent is added, and the sum is scaled by gridWidth / 640.
                if (keyframeSize < 0) keyframeSize.toFloat() else (keyframeSize + height) * mainViewScale
            }
        }
    }
}
