/*
 * Serializable holder of an optional TPVideoConfigEntity for each locale key; any locale left
 * unset stays null, so readers must null-check it.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TalkingPhotoVideoEntity(
    val en_US: TPVideoConfigEntity? = null,
    val zh_CN: TPVideoConfigEntity? = null,
    val de_DE: TPVideoConfigEntity? = null,
    val ja_JP: TPVideoConfigEntity? = null,
    val pt_BR: TPVideoConfigEntity? = null,
):Serializable
