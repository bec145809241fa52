package com.belrofen.video.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The holder of a list's header views, above the list. */
class RecyclerViewHeadWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
