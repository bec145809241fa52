package com.luck.pictureselector

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * Language choices of the selector demo page (activity_main).
 */
class LineWrapRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs)
