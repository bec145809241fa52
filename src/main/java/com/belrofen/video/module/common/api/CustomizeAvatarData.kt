/*
 * Holds one custom avatar entry and sorts it into lite or pro by exact match of its avatarType
 * string.
 */
package com.belrofen.video.module.common.api

import android.text.TextUtils
import com.belrofen.video.module.common.omp.ResourceNode

data class CustomizeAvatarData(
    val id: Long? = null,
    val slug: String? = "",
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val fileId: String? = null,
    val status: Int? = null,
    val updateTime: Long = 0,
    val isVertical: Boolean = true,
    val resourceNode: ResourceNode? = null,
    val avatarType: String? = null
) {
    /**
     * TextUtils.equals accepts null, so a null or any other avatarType leaves both flags false.
     */
    val isLiteAvatar: Boolean
        get() = TextUtils.equals(avatarType, "lite-avatar")

    val isProAvatar: Boolean
        get() = TextUtils.equals(avatarType, "pro-avatar")
}
