/*
 * Extensions that let a screen draw under the system bars: toImmersive sets transparent bars
 * through ImmersionBar and init applies them, and the offset helpers push content down by the
 * status bar height.
 */
package com.belrofen.video.module.common.extensions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.belrofen.video.module.common.R
import com.ws.libs.utils.DeviceUtils

/**
 * Read once on first use of this file's top-level properties, so getApp() must already work by
 * then.
 */
val statusBarHeight = DeviceUtils.getStatusBarHeight(getApp())

/**
 * Adds to the current margin, so each call shifts the view down again; the cast throws unless
 * layoutParams is MarginLayoutParams.
 */
fun View.offsetStatusBarMargin(){
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.topMargin += DeviceUtils.getStatusBarHeight(context)
    layoutParams = lp
}

fun ViewBinding.offsetStatusBarPadding(){
    // Also adds on each call; the other three paddings stay as they were.
    root.setPadding(root.paddingLeft,root.paddingTop +  DeviceUtils.getStatusBarHeight(root.context),root.paddingRight,root.paddingBottom)
}

fun Activity.toImmersive(darkFont : Boolean = false, statusBarColor: Int? = null, navigationBarColor: Int? = null) {
        ImmersionBar.with(this,false)
            .navigationBarColor(R.color.black)
            .transparentBar()
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            .autoStatusBarDarkModeEnable(true)
            .statusBarDarkFont(darkFont) //状态栏字体是深色，不写默认为亮色
            .apply {
                // Runs after the defaults above, so a given colour replaces them; null keeps the
                // earlier setting.
                statusBarColor?.let {
                    this.statusBarColor(statusBarColor)
                }
                navigationBarColor?.let {
                    this.navigationBarColor(navigationBarColor)
                }
            }
        .init()
}

fun Fragment.toImmersive(darkFont : Boolean = true, statusBarColor: Int? = null) {
    ImmersionBar.with(this,false)
        .navigationBarColor(statusBarColor ?: R.color.black)
        .transparentBar()
        .fitsSystemWindows(false)
        .keyboardEnable(true)
        .statusBarDarkFont(darkFont) //状态栏字体是深色，不写默认为亮色
        .init();
}
