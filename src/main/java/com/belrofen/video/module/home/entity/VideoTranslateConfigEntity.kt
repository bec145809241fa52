/*
 * Serializable bundle of nullable limits and options, with two lists of VideoTranslateVoiceEntity.
 * Every field defaults to null except support_lip_sync, which defaults to false.
 */
package com.belrofen.video.module.home.entity

import java.io.Serializable

data class VideoTranslateConfigEntity(
    val support_ext: List<String>? = null,
    val min_duration: Long? = null,
    val max_duration: Long? = null,
    val max_size: Long? = null,
    val min_resolution: Int? = null,
    val max_resolution: Int? = null,
    val support_original_voice: List<VideoTranslateVoiceEntity>? = null,
    val support_target_voice: List<VideoTranslateVoiceEntity>? = null,
    val survery_url: String? = null,
    val support_lip_sync: Boolean? = false
) : Serializable
