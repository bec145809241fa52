package com.belrofen.video.module.edit.weight.preview

import android.graphics.Canvas

/**
 * A board child that draws a background on the board's canvas before it is drawn itself.
 */
interface ViewGroundBackGround {
    fun onBackGroundDraw(canvas: Canvas)
}
