package com.belrofen.video.module.edit.ui.edit

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import java.lang.ref.WeakReference

/**
 * Flashes the watermark's close button once, the first time the head is expanded or the script is
 * typed in after the script has been edited.
 */
object LogoFlashHelper {
    private var isScriptEdited = false
    private var hasFlashed = false
    private var target: WeakReference<View>? = null
    private var animator: ObjectAnimator? = null

    fun scriptIsEdited() {
        isScriptEdited = true
    }

    fun triggerLogoFlash(view: View) {
        target = WeakReference(view)
        if (!isScriptEdited || hasFlashed || view.visibility != View.VISIBLE) return
        hasFlashed = true
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.2f, 1f).apply {
            duration = 400
            repeatCount = 2
            start()
        }
    }

    fun triggerLogoFlash(context: Context?) {
        val view = target?.get() ?: return
        if (context != null && view.context === context) triggerLogoFlash(view)
    }

    fun cancelLogoFlash() {
        animator?.cancel()
        target?.get()?.alpha = 1f
        animator = null
        target = null
        isScriptEdited = false
        hasFlashed = false
    }
}
