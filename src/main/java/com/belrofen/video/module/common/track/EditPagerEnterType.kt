package com.belrofen.video.module.common.track

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 编辑页进入来源上报
 * 0：home blank
 * 1：video templates
 * 2：history
 * 3：popup
 * 4：digital avatar
 * 5：tts
 * 6：ai script
 * 7：my creations
 * 8：assets
 * 9：topic
 * 10：ai montage
 * 11：create video
 * 99：other
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class EditPagerEnterType {
    /**
     * The values are strings, not ints, so they go straight into tracking maps. The annotation has
     * SOURCE retention and does no check at runtime.
     */
    companion object {
        const val DEFAULT_ENTER = "0"
        const val TEMPLATE_ENTER = "1"
        const val PROJECT_ENTER = "2"
        const val EXCEPTION_ENTER = "3"
        const val AVATAR_ENTER = "4"// 数字人
        const val DUB_ENTER = "5"// tts
        const val AI_SCRIPT_ENTER = "6"//ai script
        const val CREATE_PAGE_ENTER = "7"// my creations 创作页
        const val HUMAN_ASSETS = "8"// assets
        const val TOPIC = "9"//topic
        const val SMART_MIX_CLIP_FROM_TOPIC = "10"// ai montage
        const val HOME_CREATE_VIDEO_ENTER = "11"// create video 首页创作视频
        const val OTHER = "99"//other
        /**
         * Any unmatched value, OTHER's "99" included, maps to "other". A new constant needs its
         * own branch here or it is reported as "other".
         */
        fun convertDesc(type: String): String {
            return when (type) {
                DEFAULT_ENTER -> "home blank"
                TEMPLATE_ENTER -> "video templates"
                PROJECT_ENTER -> "history"
                EXCEPTION_ENTER -> "popup"
                AVATAR_ENTER -> "digital avatar"
                DUB_ENTER -> "tts"
                AI_SCRIPT_ENTER -> "ai script"// ai脚本
                CREATE_PAGE_ENTER -> "my creations"// my creations 创作页
                HUMAN_ASSETS -> "assets"// assets
                TOPIC -> "topic"//topic
                SMART_MIX_CLIP_FROM_TOPIC -> "ai montage"//ai montage
                HOME_CREATE_VIDEO_ENTER -> "create video"// create video 首页创作视频
                else -> "other"
            }
        }
    }
}
