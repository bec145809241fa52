/*
 * Serializable extension settings for a resource; both query methods reparse extra_cfg into the
 * transient cfg map before reading one key.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ExtensionNode(
    val prop_type: Int? = 0,
    val split_thumbs: Map<String, Any>? = hashMapOf(),
    val algorithm_id: String? = "",
    val speech_rate: String? = "",
    val animation_name: String? = "",
    val font_name: String? = "",
    val language_code: String? = "",
    val hd_thumbnail_url: String? = "",
    val extra_cfg: String? = "",//自定义字段
    val template_base: Map<String, Any>? = hashMapOf(),
    val third_required: Int? = 0,
    var canvas_preview_url: String? = null,
    val audio_info: AudioInfoNode? = AudioInfoNode(),
) : Serializable {

    /**
     * Excluded from Java serialization; refilled from extra_cfg by parseCfg.
     */
    @Transient
    var cfg = hashMapOf<String, String>()

    fun getAvatarMatchVoiceID(): Int? {
        parseCfg()//解析一遍自定义字段

        return cfg["match_voice_id"]?.toIntOrNull()
    }

    fun isTalkingPhotoType(): Boolean {
        parseCfg()

        // True only for the exact value photo; a missing key gives false.
        return cfg["target_project_type"]?.equals("photo") ?: false
    }

    private fun parseCfg() {
        // A null extra_cfg leaves the previous map in place.
        extra_cfg ?: return
        cfg = OmpResource.parseCfg(extra_cfg)
    }
}
