package com.belrofen.video.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.belrofen.video.module.common.R

/** An empty or failed list's placeholder (view_empty): icon, text and a button such as retry. */
class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val button: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true)
        button = findViewById(R.id.tvBtn)
    }

    fun setButtonListener(listener: OnClickListener) {
        button.setOnClickListener(listener)
    }
}
