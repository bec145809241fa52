package com.belrofen.video.module.edit.ui.preview.helper

/**
 * The scale of the player view against the canvas it was laid out for, kept when the canvas
 * changes so overlays drawn on the player follow it; needUpdate asks for one update after a
 * canvas change.
 */
object ProgressHelper {
    private var needUpdate = true

    /** The current scale; isDefault tells that the view is back at the default canvas size. */
    var scale = 1.0
        private set
    var isDefaultCanvas = true
        private set

    var scaleX = 1.0
        private set
    var scaleY = 1.0
        private set
    var playerScale = 1.0
        private set
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set

    fun isNeedUpdate(): Boolean = needUpdate

    fun isNeedUpdate(need: Boolean) {
        needUpdate = need
    }

    fun updateScale(scale: Double, isDefault: Boolean) {
        this.scale = scale
        isDefaultCanvas = isDefault
    }

    fun updateProgressBar(scaleX: Double, scaleY: Double, playerScale: Double, width: Int, height: Int) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        this.playerScale = playerScale
        viewWidth = width
        viewHeight = height
        needUpdate = true
    }
}
