package com.belrofen.video.module.edit.ui.edit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame placed on the preview board that keeps its on-screen size while the preview is scaled
 * (the coordinate helper gives it the inverse scale).
 */
class ShapeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
