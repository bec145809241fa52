/*
 * Shows a drawable that spins forever around its own center, for use as a loading indicator. The
 * constructor reads the drawable and its size from the LoadingView attributes and passes them to
 * setDrawable and setSize. setSize rebuilds the rotation, because the pivot depends on that size.
 * The spin is started from setVisibility, show, setSize and onAttachedToWindow when the view is
 * visible, and cleared on hide, GONE, INVISIBLE and detach, so a hidden or detached view has no
 * animation running.
 */
package com.belrofen.video.module.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.belrofen.video.module.common.R
import com.ws.libs.utils.getDp

class NormalLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true puts the item layout inside this FrameLayout; ivLoading is
     * the view that every later method drives.
     */
    private val ivLoading: ImageView = LayoutInflater.from(context).inflate(R.layout.item_normal_loading_view, this, true)
        .findViewById(R.id.ivLoading)
    private var operatingAnim: RotateAnimation? = null

    init {
        var drawable: Drawable? = null
        // These defaults of 48 via getDp stay in force unless the matching attribute is set.
        var drawableWidth = 48.getDp()
        var drawableHeight = 48.getDp()

        context.obtainStyledAttributes(attrs, R.styleable.LoadingView).apply {
            val count = indexCount
            var attr = 0
            // Looping over indexCount and getIndex visits only the attributes that actually appear
            // in the XML, so an absent attribute leaves its default untouched.
            while (attr < count) {
                val index = getIndex(attr)
                when (index) {
                    R.styleable.LoadingView_setLoadingDrawable -> {
                        drawable = getDrawable(index)
                    }
                    R.styleable.LoadingView_setDrawableWidth -> {
                        drawableWidth = getDimensionPixelSize(index, 0)
                    }
                    R.styleable.LoadingView_setDrawableHeight -> {
                        drawableHeight = getDimensionPixelSize(index, 0)
                    }
                }
                attr++
            }
            recycle()
        }

        // The first animation is created here, but setSize does not start it because the view is
        // not attached yet; onAttachedToWindow starts it later.
        setDrawable(drawable)
        setSize(drawableWidth, drawableHeight)
    }

    fun hide() {
        visibility = GONE
        ivLoading.clearAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the spin that onDetachedFromWindow cleared, but only when the view comes back
        // visible.
        if (visibility == VISIBLE) {
            operatingAnim?.let {
                ivLoading.startAnimation(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ivLoading.clearAnimation()
    }

    fun setDrawable(drawable: Drawable?) {
        // The drawable is set as the ImageView's background, not as its image source.
        ivLoading.background = drawable
    }

    fun setSize(width: Int, height: Int) {
        ivLoading.layoutParams?.let {
            it.width = width
            it.height = height
        }
        // Reassigning the same params object makes the ImageView request a new layout with the
        // changed width and height.
        ivLoading.layoutParams = ivLoading.layoutParams

        operatingAnim?.cancel()
        // The pivot is the center of the requested size in pixels, so 144 x 144 gives a pivot at
        // 72, 72. One turn takes 1000 ms and repeats forever at constant speed.
        operatingAnim = RotateAnimation(
            0f, 359f, (width / 2).toFloat(), (height / 2).toFloat()
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            fillAfter = true
            interpolator = LinearInterpolator()//不停顿
        }
        // Starts the new animation at once only when the view is already on screen; otherwise
        // onAttachedToWindow or setVisibility starts it later.
        if (visibility == VISIBLE && isAttachedToWindow) {
            operatingAnim?.let {
                ivLoading.startAnimation(it)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                operatingAnim?.let {
                    ivLoading.startAnimation(it)
                }
            }
            GONE -> {
                ivLoading.clearAnimation()
            }
            INVISIBLE -> {
                ivLoading.clearAnimation()
            }
        }
    }

    /**
     * 显示
     */
    fun show() {
        // Setting VISIBLE already starts the animation through the setVisibility override, so this
        // call starts it again from its first frame.
        visibility = VISIBLE
        operatingAnim?.let {
            ivLoading.startAnimation(it)
        }
    }
}
