package com.belrofen.video.module.common.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Supplies the content view of a base screen or dialog; the base class calls get once when it
 * builds its view.
 */
interface ViewProvider {
    fun get(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View
}
