package com.belrofen.video.module.edit.ui.preview.helper

/**
 * The size of the preview canvas before the player view is laid out: a portrait 1080x1920.
 */
object CanvasHelper {
    private const val DEFAULT_CANVAS_WIDTH = 1080
    private const val DEFAULT_CANVAS_HEIGHT = 1920

    fun getDefaultCanvasWidth(): Int = DEFAULT_CANVAS_WIDTH

    fun getDefaultCanvasHeight(): Int = DEFAULT_CANVAS_HEIGHT
}
