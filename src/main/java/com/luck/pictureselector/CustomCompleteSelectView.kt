package com.luck.pictureselector

import android.content.Context
import android.util.AttributeSet
import com.luck.picture.lib.widget.CompleteSelectView

/**
 * Done button of the custom selector and preview pages.
 */
class CustomCompleteSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CompleteSelectView(context, attrs)
