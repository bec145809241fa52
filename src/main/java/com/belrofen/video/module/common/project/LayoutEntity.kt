/*
 * Holds a mutable position, rotation and per-axis scale that can be stored through both Java
 * serialization and Android Parcelable.
 */
package com.belrofen.video.module.common.project

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LayoutEntity(
    var position_x: Float = 0f,
    var position_y: Float = 0f,
    var rotation: Float = 0f,
    var scale_x: Float = 0.2f,
    var scale_y: Float = 0.4f,

    ) : Serializable, Parcelable {
    companion object {
        /**
         * Fixed stream version, so changing it makes previously serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = -3327351L
    }

    fun deepCopy(): LayoutEntity {
        return LayoutEntity(
            position_x = position_x,
            position_y = position_y,
            rotation = rotation,
            scale_x = scale_x,
            scale_y = scale_y
        )
    }

}
