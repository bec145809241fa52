/*
 * Holds a video translation task's options. Every field defaults to empty or false, and the class
 * is Serializable.
 */
package com.belrofen.video.module.common.track.value

import java.io.Serializable

data class AIVideoTranslateTaskEntity(
    val originLanguage: String = "",
    val ttsType: String = "",
    val isTranslateSubtitles: Boolean = false,
    val isKeepBGM: Boolean = false,
) : Serializable
