package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 文件夹响应
 */
data class CreateDirResult(
    /**
     * 创建的文件夹 id
     */
    val file_id: String,

    /**
     * 父目录 id
     */
    val parent_file_id: String
) : Serializable
