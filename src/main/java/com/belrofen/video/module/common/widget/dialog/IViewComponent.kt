package com.belrofen.video.module.common.widget.dialog

import android.view.View
import androidx.lifecycle.LifecycleOwner

/** A UI part that hands out its views by id and its lifecycle. */
interface IViewComponent {
    fun <T : View> findViewById(viewId: Int): T?

    fun getLifecycleOwner(): LifecycleOwner
}
