package com.belrofen.video.module.online.customize_avatar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A tick box drawn by its selected state: a tap toggles it. */
class CustomCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var isChecked: Boolean
        get() = isSelected
        set(value) { isSelected = value }

    init {
        setOnClickListener { isChecked = !isChecked }
    }
}
