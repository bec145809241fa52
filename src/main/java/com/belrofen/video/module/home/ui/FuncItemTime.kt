package com.belrofen.video.module.home.ui

import java.io.Serializable

/**
 * Per-locale times. zh_CN and en_US default to 0, the other locales to null.
 */
class FuncItemTime(
    val zh_CN: Long = 0,
    val en_US: Long = 0,
    val de_DE: Long? = null,
    val ja_JP: Long? = null,
    val pt_BR: Long? = null
) : Serializable
