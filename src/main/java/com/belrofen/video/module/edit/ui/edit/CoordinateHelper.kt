package com.belrofen.video.module.edit.ui.edit

/**
 * Moves the editor's head (the preview) between collapsed and expanded, and tells its listeners.
 */
interface CoordinateHelper {
    fun collapseHead()
    fun expandHead()
    fun addOnCoordinateChangeListener(listener: EditViewCoordinateHelper.OnCoordinateChangeListener)
    fun removeOnCoordinateChangeListener(listener: EditViewCoordinateHelper.OnCoordinateChangeListener)
}
