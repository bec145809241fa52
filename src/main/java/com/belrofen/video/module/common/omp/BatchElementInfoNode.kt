/*
 * Serializable data holder for one downloadable element of a pack; every field is nullable with a
 * default, so any of them may be absent.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * Readers fall back with the Elvis operator on these fields, as BatchPackDownloadHelper does for
 * type, slug and element lists.
 */
data class BatchElementInfoNode(
    val id: Int? = 0,
    val slug: String? = "",
    val title: String? = "",
    val version: String? = "",
    val type: Int? = 0,
    val thumbnail_url: String? = "",
    val preview_url: String? = "",
    val background_urls: List<BackgroundUrlNode>? = ArrayList(),
    val frame_url: String? = "",
    val third_url: String? = "",
    val download_url: String? = "",
    val file_size: Int? = 0,
    val md5_file: String? = ""
): Serializable
