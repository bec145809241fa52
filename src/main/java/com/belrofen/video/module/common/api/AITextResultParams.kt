/*
 * Serializable copy-generation parameters: type, topic, optional viewpoint and length;
 * AITextResultBody carries them as oral_generate_params.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class AITextResultParams(
    val copy_type: String, //文案类型 "emotional_life" 情感人生 "experience_sharing" 经验分享
    val topic: String, //文案主题话题、提要等
    val viewpoint: String? = null, //文案立意、观点
    val length: Int, //文案长度
) : Serializable {
    /**
     * The copy_type values listed in that field's comment.
     */
    companion object {
        const val COPY_TYPE_EMOTIONAL_LIFE = "emotional_life"
        const val COPY_TYPE_EXPERIENCE_SHARING = "experience_sharing"
    }
}
