/*
 * Pairs a user's voice resource with subtitle text and a language code; deepCopy clones only the
 * resource.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

// 用户自声信息
data class UserVoice(
    // 用户自声资源
    var resource: ResourceEntity?,
    var srtFileString: String?,
    var langCode: String?,
) : Serializable {
    fun deepCopy() = UserVoice(
        resource = resource?.deepCopy(),
        srtFileString = srtFileString,
        langCode = langCode,
    )
}
