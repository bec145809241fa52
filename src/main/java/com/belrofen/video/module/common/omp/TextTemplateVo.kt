/*
 * Serializable text style holding hex color strings and a border size defaulting to 1.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class TextTemplateVo(
    val borderColor: String? = "#FFFFFFFF",
    val borderSize: Int? = 1,
    val textColor: String? = "#FFFFFFFF",
    val backgroundColor: String? = "#00FFFFFF"
):Serializable
