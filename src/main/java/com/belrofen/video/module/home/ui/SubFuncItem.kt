/*
 * Data for one smaller function entry, with a priority and a tag that can change after creation.
 */
package com.belrofen.video.module.home.ui

import android.graphics.drawable.Drawable

class SubFuncItem(
    val iconResId: Int,
    val textResId: Int,
    val itemWidth: Int,
    val priority: Int,
    val type: String,
    var tag: String? = null,
    var tagDrawable: Drawable? = null,
    val itemClick: () -> Unit
)
