package com.luck.pictureselector

import android.content.Context
import android.util.AttributeSet
import com.luck.picture.lib.widget.TitleBar

/**
 * Title bar of the custom selector page (ps_custom_fragment_selector).
 */
class CustomTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TitleBar(context, attrs)
