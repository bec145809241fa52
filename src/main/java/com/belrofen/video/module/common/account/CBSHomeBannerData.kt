/*
 * Holds one home banner entry from the CBS backend, with an image, a target URL, a title and
 * optional per-language variants of these. getCompatibleTitle returns the title to display,
 * choosing between the translated title and the plain title based on a global flag.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.extensions.getCBSI18nText
import java.io.Serializable

/**
 * 以下为CBS后台接口返回实体类定义
 */
data class CBSHomeBannerData(
        val imageUrl: String = "",
        val imageUrlI18n: CBSI18n? = null,

        val forwardUrl: String = "",
        val title: String = "",
        val titleI18n: CBSI18n? = null,
        val internal: Boolean = true,
): Serializable {

    // 标志开启时取多语言标题，否则取title字段
    fun getCompatibleTitle(): String {
        return if (FlagConstants.DEFAULT_FLAG) {
            // A missing titleI18n or translation falls back to the plain title.
            titleI18n.getCBSI18nText(title)
        } else {
            title
        }
    }
}
