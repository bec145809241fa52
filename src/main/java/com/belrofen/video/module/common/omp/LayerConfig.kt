/*
 * Serializable layer transform: position, rotation and per-axis scale, all required floats.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class LayerConfig(
    val position_x: Float,
    val position_y: Float,
    val rotation: Float,
    val scale_x: Float,
    val scale_y: Float
): Serializable
