package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * md5_file lets the file downloaded from url be checked after download.
 */
data class BackgroundUrlNode(
    val id: Long? =0L,
    val list_order: Int? =0,
    val url: String? ="",             // download 的地址
    val md5_file: String? ="",    // 文件的 md5 值
) : Serializable
