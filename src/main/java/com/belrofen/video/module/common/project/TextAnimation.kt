/*
 * Describes a subtitle animation whose in and out durations both default to 0.168.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

/**
 * 字幕动效
 */
data class TextAnimation(
    val animationResourceId: String,

    val animationName: String,

    // 入场动画时长
    val inDuration: Float = 0.168f,

    // 出场动画时长
    val outDuration: Float = 0.168f
): Serializable {
    /**
     * Bounds of 0 to 1.0 for the durations; nothing in this class clamps values to them.
     */
    companion object {
        const val MIN_DURATION = 0f
        const val MAX_DURATION = 1.0f
    }
    /**
     * Every field is a String or Float val, so this equals copy() with no arguments.
     */
    fun deepCopy(): TextAnimation {
        return TextAnimation(
            animationResourceId = animationResourceId,
            animationName = animationName,
            inDuration = inDuration,
            outDuration = outDuration
        )
    }
}
