/*
 * Generic drive response envelope where code defaults to 0 and data may be null.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class DriveResponse<T>(
    /**
     * 响应码
     */
    val code: Int? = 0,

    /**
     * 错误原因
     */
    val msg: String? = null,

    /**
     * 响应数据
     */
    val data: T? = null
) : Serializable
