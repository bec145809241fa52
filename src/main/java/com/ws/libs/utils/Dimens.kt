@file:JvmName("DensityUtils")

package com.ws.libs.utils

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.min

/** dp to px by the screen density, rounded to nearest. */
fun getDp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getDp(value: Int): Int = getDp(value.toFloat())

/** dp to px without rounding. */
fun getDpf(value: Float): Float = value * Resources.getSystem().displayMetrics.density

fun getDpf(value: Int): Float = getDpf(value.toFloat())

@JvmName("intGetDp")
fun Int.getDp(): Int = getDp(this)

@JvmName("intGetDpf")
fun Int.getDpf(): Float = getDpf(this)

@JvmName("floatGetDpf")
fun Float.getDpf(): Float = getDpf(this)

val Int.dp: Int
    @JvmName("intDp") get() = getDp(this)

val Int.dpf: Float
    @JvmName("intDpf") get() = getDpf(this)

/**
 * Clips the view to a rounded rectangle of the given radius in px; without one, the ends are fully
 * rounded (half the shorter side).
 */
fun View.corners(radius: Float = -1f) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val r = if (radius < 0) min(view.width, view.height) / 2f else radius
            outline.setRoundRect(0, 0, view.width, view.height, r)
        }
    }
    clipToOutline = true
}
