/*
 * Serializable record of a file size, a format string and seven integer counts, all nullable with
 * zero or empty defaults.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class AttributeNode(
    val file_size: Int? =0,       //文件大小
    val format: String? ="",
    val titles: Int? =0,
    val music: Int? =0,
    val elements: Int? =0,
    val overlays: Int? =0,
    val transitions: Int? =0,
    val filters: Int? =0,
    val background: Int? =0
) : Serializable
