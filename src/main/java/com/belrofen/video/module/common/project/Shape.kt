/*
 * A drawable shape described by a type, colour strings, border and corner values and control
 * points. It can be parcelled or serialized, and deepCopy builds fresh lists.
 */
package com.belrofen.video.module.common.project

import android.graphics.Color
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Shape(
    val type: String? = null,
    val bgColors: List<String>? = null,
    val borderColor: String? = null,
    var borderWidth: Float = 0f,
    val cornerRadius: Float? = null,
    var controlPoints: List<ControlPoint>? = null,
) : Serializable, Parcelable {


    enum class Type(val type: String) {
        RECT("rect"), CIRCLE("circle"), LINE("line")
    }

    /**
     * Parses each bgColors string with Color.parseColor, which throws IllegalArgumentException on
     * an unrecognised colour. A null bgColors gives an empty array.
     */
    fun getBorderColors(): IntArray {
        return bgColors?.indices?.map { Color.parseColor(bgColors[it]) }?.toIntArray() ?: intArrayOf()
    }

    /**
     * A null bgColors or controlPoints becomes an empty list in the copy, so the copy equals the
     * original only when both are non-null.
     */
    fun deepCopy(): Shape {
        return Shape(
            type = this.type,
            bgColors = this.bgColors?.map { it }?.toMutableList() ?: mutableListOf(),
            borderColor = this.borderColor,
            borderWidth = this.borderWidth,
            cornerRadius = this.cornerRadius,
            controlPoints = this.controlPoints?.map { it.deepCopy() }?.toMutableList() ?: mutableListOf()
        )
    }

    data class ControlPoint(
        val x: Float,
        val y: Float
    ): Serializable {

        fun deepCopy(): ControlPoint {
            return ControlPoint(x = this.x, y = this.y)
        }
    }

    companion object {
        private const val serialVersionUID = -11127351L
    }
}
