package com.belrofen.video.module.home.ip.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ws.libs.utils.getDpf
import kotlin.math.abs
import kotlin.math.pow

/**
 * Page transformer for ViewPager2 that overlaps, scales, rotates and fades neighbouring pages.
 *
 * @param orientation, if orientation is equal to ViewPager2.ORIENTATION_VERTICAL
 * then Transformation apply on Y - Axis
 * @param minScale, This value is used for Scaling. Must be in between 0f - 1f.
 * @param unSelectedItemRotation, This value is used to apply rotation on ViewPager2 item.
 * @param unSelectedItemAlpha, Alpha is applied to ViewPager2 items unless this is 1f. Must be in between 0f - 1f
 * @param itemGap, This value is used to give equal offset to ViewPager2 item
 * @param offsetY, Used to give separate Y - Axis offset for horizontal ViewPager2 item
 **/
class OverlapPageTransformer(
    private val orientation: Int,
    private val minScale: Float = 0f,
    private val unSelectedItemRotation: Float = 0f,
    private val unSelectedItemAlpha: Float = 0f,
    private val itemGap: Float = 0f,
    private val offsetY: Float = 0f
) : ViewPager2.PageTransformer {

    private var scalingValue = 0.2f

    init {
        require((0f <= minScale && minScale <= 1f)) { "minScale value should be between 1.0 to 0.0" }
        require((0f <= unSelectedItemAlpha && unSelectedItemAlpha <= 1f)) { "unSelectedItemAlpha value should be between 1.0 to 0.0" }
    }

    override fun transformPage(page: View, position: Float) {
        // A smaller minScale gives a steeper shrink. minScale 0.5 selects 0.4, so a page at
        // position 1 scales to 0.6.
        scalingValue = if (minScale >= 0.8f) 0.2f else if (minScale >= 0.6f) 0.3f else 0.4f

        // The elevation drops with distance, which keeps the centred page drawn over the
        // neighbours it overlaps.
        page.elevation = -abs(position)
        // Used only for rotation. At position 1 it is 0.5, so the page turns by half of
        // unSelectedItemRotation. The clamp keeps rotation at or below that half.
        val tempScale = maxOf(1 - abs(0.5f * position), 0.5f)
        if (unSelectedItemRotation != 0f) {
            var unSelectedRotatedValue = unSelectedItemRotation
            // The sign flips so that pages on either side tilt in opposite directions.
            if (position <= 0) {
                unSelectedRotatedValue = -unSelectedRotatedValue
            }
            page.rotation = (1 - tempScale) * unSelectedRotatedValue
        }
        val scaleFactor =
            maxOf(1 - abs(scalingValue * position), minScale) // Scale should greater than minScale
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor

        // itemGap is truncated to a whole number before halving, so 5.9f becomes 2.5f.
        val pageMargin = (itemGap.toInt() / 2f).getDpf()
        when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                // Pulls each neighbour toward the centre by the width lost to scaling. With width
                // 1000 at scale 0.6, a page at position 1 moves -400.
                var translationValue = (1 - scaleFactor) * page.width
                if (position > 0) {
                    translationValue = -translationValue
                }
                page.translationX = translationValue + (pageMargin * position)
                // The vertical offset grows as a page shrinks. offsetY 50 at scale 0.6 gives 20.
                page.translationY = (1 - scaleFactor) * offsetY
            }
            ViewPager2.ORIENTATION_VERTICAL -> {
                var translationValue = (1 - scaleFactor) * page.height
                if (position > 0) {
                    translationValue = -translationValue
                }
                page.translationY = translationValue + (pageMargin * position)
            }
            else -> throw IllegalArgumentException("Gives correct orientation value, ViewPager2.ORIENTATION_HORIZONTAL or ViewPager2.ORIENTATION_VERTICAL")
        }
        if (unSelectedItemAlpha != 1f) {
            if (position < -1 || position > 1) {
                // Beyond one page, alpha falls as 0.5/position^4, so position 2 gives 0.03125.
                // Within one page it runs from 1 down to 0.5, and both formulas meet at 0.5 at ±1.
                page.alpha = 0.5f / ((position.toDouble()).pow(4)).toFloat()
            } else {
                page.alpha = 0.5f + (1 - abs(position)) * 0.5f
            }
        }
    }

}
