/*
 * Describes a mask as a shape name with its own layout, inversion flag, radius, feather and
 * optional background color, plus copying and shape validation.
 */
package com.belrofen.video.module.common.project

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaskEntity(
    var layout: LayoutEntity,
    var shape: String,
    var reverse: Boolean = false,
    var radius: Float = 1f,
    var feather: Float = 1f,
    var bgColor: String? = null
) : Serializable, Parcelable {

    /**
     * Shapes match by exact string, so "circle" counts as invalid.
     */
    enum class Type(val value: String) {
        CIRCLE("Circle"),
        RECTANGLE("Rectangle"),
        HEART("Heart"),
        NONE("")
    }

    fun deepCopy() = MaskEntity(
        layout.deepCopy(),
        shape, reverse, radius, feather, bgColor
    )

    // The mask is invalid when its shape matches none of the known types.
    fun isInvalid() = Type.values().toList().none { it.value == shape }

}
