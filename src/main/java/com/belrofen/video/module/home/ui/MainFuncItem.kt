/*
 * Data for one main function row; tag and tagDrawable stay mutable so MainFuncAdapter.updateTag
 * can change them later.
 */
package com.belrofen.video.module.home.ui

import android.graphics.drawable.Drawable

class MainFuncItem(
    val iconResId: Int,
    val titleResId: Int,
    val subTitleResId: Int,
    val bgResId: Int,
    val itemWidth: Int,
    val type: String,
    var tag: String? = null,
    var tagDrawable: Drawable? = null,
    val itemClick: () -> Unit
)
