package com.belrofen.video.module.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.belrofen.video.module.res.R

/** Text written by the AI, marked with the AI icon before it. */
class AiPrefixTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic16_ai_copywriting, 0, 0, 0)
    }
}

/** An editable text the AI filled in, marked with the AI icon before it. */
class AiPrefixEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    init {
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic16_ai_copywriting, 0, 0, 0)
    }
}
