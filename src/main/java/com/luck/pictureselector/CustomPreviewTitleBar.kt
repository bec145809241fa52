package com.luck.pictureselector

import android.content.Context
import android.util.AttributeSet
import com.luck.picture.lib.widget.PreviewTitleBar

/**
 * Title bar of the custom preview page (ps_custom_fragment_preview).
 */
class CustomPreviewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PreviewTitleBar(context, attrs)
