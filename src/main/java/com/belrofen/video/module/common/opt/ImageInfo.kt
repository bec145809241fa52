/*
 * Immutable record of one reported bitmap, used as the deduplication cache entry.
 */
package com.belrofen.video.module.common.opt

data class ImageInfo(
    val url: String?,
    val bitmapHashCode: Int?,
    val memorySize: Double,
    val width: Int,
    val height: Int
)
