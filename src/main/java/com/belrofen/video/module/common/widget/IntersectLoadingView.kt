/*
 * A FrameLayout that inflates item_normal_loading_view into itself and starts
 * ic_common_loading_animation in its ivLoading image through Glide during construction. show and
 * hide only toggle visibility and never restart or stop the loading animation.
 */
package com.belrofen.video.module.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

class IntersectLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val ivLoading: ImageView = LayoutInflater.from(context)
        .inflate(R.layout.item_normal_loading_view, this, true)
        .findViewById<ImageView>(R.id.ivLoading)

    init {
        loadAnimation(context)
    }

    private fun loadAnimation(context: Context) {
        // Glide rejects a load started for a destroyed Activity, so in that case the image is
        // simply left empty.
        if (context is Activity && context.isDestroyed) return
        Glide.with(context)
            .load(R.drawable.ic_common_loading_animation)
            .skipMemoryCache(true)
            .into(ivLoading)


    }

    fun hide() {
        this.visibility = View.GONE
    }

    fun show() {
        this.visibility = View.VISIBLE
    }
}
