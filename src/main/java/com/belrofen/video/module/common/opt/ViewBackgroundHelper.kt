package com.belrofen.video.module.common.opt

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Sets the backgrounds of views and windows and, like ImageViewHelper for pictures, hands each
 * bitmap background to LargeImageHelper so that one too large for the screen is reported.
 */
object ViewBackgroundHelper {

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
        saveDrawableInfo(drawable)
    }

    @JvmStatic
    fun setViewBackground(view: View, drawable: Drawable?) = setBackground(view, drawable)

    @JvmStatic
    fun setBackgroundDrawable(view: View, drawable: Drawable?) = setBackground(view, drawable)

    @JvmStatic
    fun applyBackground(view: View, drawable: Drawable?) = setBackground(view, drawable)

    @JvmStatic
    fun setDrawable(view: View, drawable: Drawable?) = setBackground(view, drawable)

    /** Resource 0 clears the background. */
    @JvmStatic
    fun setBackgroundResource(view: View, @DrawableRes resId: Int) =
        setBackground(view, if (resId == 0) null else ContextCompat.getDrawable(view.context, resId))

    @JvmStatic
    fun setBackgroundRes(view: View, @DrawableRes resId: Int) = setBackgroundResource(view, resId)

    @JvmStatic
    fun setBackgroundColorRes(view: View, @ColorRes colorRes: Int) =
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))

    @JvmStatic
    fun setWindowBackground(window: Window, drawable: Drawable?) {
        window.setBackgroundDrawable(drawable)
        saveDrawableInfo(drawable)
    }

    private fun saveDrawableInfo(drawable: Drawable?) {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return
        LargeImageHelper.saveImageInfo(null, bitmap, bitmap.config, "Background")
    }
}

fun ImageView.setResourceToView(@DrawableRes resId: Int) = ImageViewHelper.setResourceToView(this, resId)

fun ImageView.setDrawableToView(drawable: Drawable?) = ImageViewHelper.setDrawableToView(this, drawable)

fun ImageView.setBitmapToView(bitmap: Bitmap?) = ImageViewHelper.setBitmapToView(this, bitmap)

fun View.setResourceToBackground(@DrawableRes resId: Int) = ViewBackgroundHelper.setBackgroundResource(this, resId)

fun View.applyBackground(drawable: Drawable?) = ViewBackgroundHelper.applyBackground(this, drawable)

fun View.applyBackgroundRes(@DrawableRes resId: Int) = ViewBackgroundHelper.setBackgroundResource(this, resId)
