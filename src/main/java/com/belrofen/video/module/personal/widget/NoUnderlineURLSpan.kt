/*
 * Keeps URLSpan's colour and click handling and removes only the underline.
 */
package com.belrofen.video.module.personal.widget

import android.text.TextPaint
import android.text.style.URLSpan

/** A link drawn without its underline. */
class NoUnderlineURLSpan(url: String?) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // super runs first, so its underline setting is then overwritten.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
