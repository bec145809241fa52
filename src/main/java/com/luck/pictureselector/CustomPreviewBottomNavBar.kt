package com.luck.pictureselector

import android.content.Context
import android.util.AttributeSet
import com.luck.picture.lib.widget.PreviewBottomNavBar

/**
 * Bottom bar of the custom preview page (ps_custom_fragment_preview).
 */
class CustomPreviewBottomNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PreviewBottomNavBar(context, attrs)
