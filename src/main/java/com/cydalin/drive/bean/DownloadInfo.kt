package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import java.io.Serializable

/**
 * 下载信息
 */
data class DownloadInfo(
    /**
     * 保存的目录 id
     */
    val save_dir: String,

    /**
     * 云盘文件 Id
     */
    val file_id: String? = null,

    /**
     * 重名处理模式，取值见 CheckNameMode
     */
    val check_name_mode: Int = CheckNameMode.REJECT,

    /**
     * 分享 id
     */
    val share_id: String? = null,

    /**
     * 分享文件的密码
     */
    val share_code: String? = null
) : Serializable
