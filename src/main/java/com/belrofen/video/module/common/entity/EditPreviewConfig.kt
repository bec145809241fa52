package com.belrofen.video.module.common.entity

import java.io.Serializable

/**
 * 预览配置类
 */
data class EditPreviewConfig(

    /**
     * 是否启动动态切换字幕
     */
    var isSwitchToDynamicSubtitle: Boolean? = false,

    ) : Serializable {
}
