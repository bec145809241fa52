package com.luck.pictureselector

import android.content.Context
import android.util.AttributeSet
import com.luck.picture.lib.widget.BottomNavBar

/**
 * Bottom bar of the custom selector page (ps_custom_fragment_selector).
 */
class CustomBottomNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavBar(context, attrs)
