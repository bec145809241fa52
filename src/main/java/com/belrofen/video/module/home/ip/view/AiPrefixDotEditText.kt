package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.util.AttributeSet
import com.belrofen.video.module.res.R

/** A [DotEditText] whose text the AI writes, marked with the AI icon before it. */
class AiPrefixDotEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DotEditText(context, attrs) {
    init {
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic16_ai_copywriting, 0, 0, 0)
    }
}
