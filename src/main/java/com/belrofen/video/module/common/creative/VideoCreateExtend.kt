/*
 * Holds extra metadata for a video-creation request, for Gson and Java serialization; product id
 * and the release and designer flags default to helper-call results taken when each instance is
 * built.
 */
package com.belrofen.video.module.common.creative

import com.google.gson.annotations.SerializedName
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so Gson
 * keeps these defaults for keys missing from JSON; algorithmVendor maps to "algorithm_vendor".
 */
data class VideoCreateExtend(
    val estimatedCreateVideoDuration: Double? = 0.0,
    val estimatedSize: Long? = 0L,
    val resources: MutableList<String>? = mutableListOf(),
    val videoFormat: String? = null,
    val pid: Int? = LanguageInstance.productId(),
    val isOfficial: Boolean? = DebugHelper.isReleaseOfficial(),//线上包
    val isDesigner: Boolean? = DebugHelper.isDesignerMode(),//是否设计资源模式
    val videoType: String? = VideoType.DEFAULT.type,//视频主类型
    val localized_duration: Long? = 0L,//本地化时长
    val notTextScanInExport: Boolean? = null,//导出时是否不扫描文字
    val isTextDataEmpty: Boolean? = null,//文字数据是否为空
    val onlyHasSubTitle: Boolean? = null,//是否只有字幕
    val talkingPhotoEntrance: String? = null,//照片口播视频渠道
    val talkingPhotoTaskSource: String? = null,
    var userReviews: Int? = null,//用户点评
    var isHandleTts: Boolean? = null,
    @SerializedName("algorithm_vendor") val algorithmVendor: String? = null , //算法厂商
    ) : Serializable {

    /**
     * videoType stores the type string, not the enum name; for example, TALKING_PHOTO is written
     * as "talkingPhoto".
     */
    enum class VideoType(val type: String) {
        DEFAULT("default"),
        TALKING_PHOTO("talkingPhoto"),
        LOCALIZATION("localization"),
        VIDEO_TRANSLATE("video_translate"),
        CHAT_VIDEO("chatVideo"),
        IP_AVATAR("ipAvatar")
    }
}
