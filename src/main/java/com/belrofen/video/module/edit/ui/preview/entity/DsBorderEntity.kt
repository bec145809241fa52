/*
 * Holds nullable enable, color and Float size values for a border.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsBorderEntity(
    val enable: Int? = null,
    val color: Int? = null,
    val size: Float? = null
) : Serializable
