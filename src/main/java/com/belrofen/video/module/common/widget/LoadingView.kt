package com.belrofen.video.module.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // The inflated layout is attached to this FrameLayout and supplies all visible content.
        LayoutInflater.from(context).inflate(R.layout.view_common_loading, this, true)
    }

    /**
     * GONE also removes the view from layout space; show restores VISIBLE.
     */
    fun hide() {
        this.visibility = View.GONE
    }

    fun setDrawable(drawable: Drawable?) {
        // Intentionally a no-op.
    }

    fun setSize(width: Int, height: Int) {
        // Intentionally a no-op.
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    private var dataDone = false
    private var videoDone = false

    /** For a page that loads data and a video: hides once both have loaded (or failed). */
    fun dataLoaded() {
        dataDone = true
        if (videoDone) hide()
    }

    fun videoLoaded() {
        videoDone = true
        if (dataDone) hide()
    }
}
