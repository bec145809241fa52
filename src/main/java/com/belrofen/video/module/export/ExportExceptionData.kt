package com.belrofen.video.module.export

import java.io.Serializable

/*
导出异常附带的数据
 */
data class ExportExceptionData (
    val dataList: List<String>? = null
): Serializable
