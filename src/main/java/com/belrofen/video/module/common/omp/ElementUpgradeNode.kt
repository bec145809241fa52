package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * 需要下载或更新的资源元素
 */
data class ElementUpgradeNode(
    val id: Int? = 0,
    val name: String? = "",
    val event: Int? = 0,
    val res_type: Int? = 0,
    //下载地址
    val download_url: String? = "",
    //预览地址
    val img_url: String? = "",
    //文件大小
    val file_size: Int? = 0,
    //md5值
    val md5_file: String? = ""
) : Serializable
