/*
 * Query for listing one directory's entries, where only file_id must be given.
 */
package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Unset fields default to null, and page_size defaults to 0.
 */
data class GetDirListCondition(
    /**
     * 目录的id
     */
    val file_id: String,

    /**
     * 排序字段
     */
    val order_by: String? = null,

    /**
     * 排序方向
     */
    val order_direction: String? = null,

    /**
     * 分页标记
     */
    val marker: String? = null,

    /**
     * 分页大小
     */
    val page_size: Int = 0
) : Serializable
