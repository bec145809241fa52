package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * @Package: com.belrofen.video.module.common.api
 */
data class CreateImageData(
    var human: CreateImageDataRes? = null,
    var tts: CreateImageDataRes? = null,
    val bg: CreateImageDataRes? = null,
    var default_template_id: Long? = null,
    val voice_slugs: List<String>? = null,
    val def_voice_cat_slugs: List<String>? = null,
    val def_avatar_cat_slugs: List<String>? = null,
    val exclude_avatar_cat_slugs: List<String>? = null
) : Serializable
