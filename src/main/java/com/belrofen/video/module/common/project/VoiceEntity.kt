/*
 * Holds mutable, Java-serializable voice settings such as voice code, speed, pitch, volume and
 * language; deepCopy returns a new instance, and since every field is a primitive or string,
 * changing the copy never affects the original.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

data class VoiceEntity(
    var resourceId: String = "",
    var voiceCode: String = "",
    var speed: Float = 1.0f,
    var langCode: String = Type.ZH_CN.value,
    var speechRate: Int = 0,
    var pitchRate: Int = 0,
    var volume: Int = 0,
    var ver: Int = 1,
    var talkingSpeedEstimation: Float = 200.0f,
    var voiceStyle: String = "",
    var platformId: Int = 0,
    var voicePauseSupport: Boolean = true,
    var modelId: String? = ""
) : Serializable {

    /**
     * Its value supplies the default langCode string.
     */
    enum class Type(val value: String) {
        ZH_CN("zh-CN"),
    }

    companion object {
        /**
         * Kept fixed so Java serialization still accepts previously stored instances after the
         * class changes.
         */
        private const val serialVersionUID: Long = -27455351L

        const val PLATFORM_SHENSHENG = 9
    }


    /**
     * Copies all fields.
     */
    fun deepCopy(): VoiceEntity = VoiceEntity(
        resourceId,
        voiceCode,
        speed,
        langCode,
        speechRate,
        pitchRate,
        volume,
        ver,
        talkingSpeedEstimation,
        voiceStyle,
        platformId,
        voicePauseSupport,
        modelId
    )
}
