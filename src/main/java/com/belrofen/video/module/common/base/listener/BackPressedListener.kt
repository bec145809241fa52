package com.belrofen.video.module.common.base.listener

/**
 * Implemented by fragments that want the back press first; returning true consumes it.
 */
interface BackPressedListener {
    fun handleBackPressed(): Boolean
}
