/*
 * Serializable style record with a nullable type, enable value and text-style string, each
 * defaulting to null.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsStyleEntity(
    val type: Int? = null,
    val enable: Int? = null,
    val textStyle: String? = null
) : Serializable
