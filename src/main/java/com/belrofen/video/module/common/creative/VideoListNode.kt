/*
 * Holds one video list entry with nullable, defaulted fields and answers status and watermark
 * questions about it. The status helpers compare `status` with the three companion constants.
 * `extraMediaInfo` is a JSON string that is parsed with Gson into `ExtraMediaInfos` on first use
 * and cached, and both file-id accessors read the first watermark entry from that cache.
 */
package com.belrofen.video.module.common.creative

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoListNode(
    var id: Long = 0L,
    var title: String? = "",
    var update_time: Long? = 0L,
    var create_time: Long? = 0L,
    var status: Int? = 1,
    var thumb_file_id: String? = "",
    var thumb_source: Int? = 1,
    var video_file_id: String? = "",
    var video_duration: Int? = 0,
    var width: Int? = 0,
    var height: Int? = 0,
    var fail_type: Int? = 0,
    var fail_reason: String? = "",
    var project_id: Long? = 0L,
    var fail_task_id: Long? = 0L,
    var use_time: Int? = 0,
    var desc_file_id: String? = "",
    var path_file_id: String? = "",
    var resource_file_id: String? = "",
    var extend: String? = "",
    var voice_code: String? = null,
    var scene_count: Int? = 1,
    var isLocal: Boolean? = false,
    var localVideoUrl: String? = null,
    var localThumbUrl: String? = null,
    var current_queue_pos: Long? = null,
    val deduction_type: Int? = 0,
    @Transient var isSelect: Boolean = false,
    @SerializedName("extra_media_info")
    var extraMediaInfo: String? = null,
) : Serializable {

    companion object {
        const val GENERATE_ING = 1
        const val GENERATE_DONE = 2
        const val GENERATE_FAILURE = 3
    }

    /**
     * Cache for the parsed extra info; once set, later edits to `extraMediaInfo` are not re-read.
     */
    private var extraMediaInfos: ExtraMediaInfos? = null

    private fun parseExtraMediaInfo(): ExtraMediaInfos? {
        if (extraMediaInfos != null) return extraMediaInfos
        // A null or empty string skips Gson; a null parse result is not cached, so later calls
        // parse again.
        if (extraMediaInfo.isNullOrEmpty()) return null
        val mediaInfos = Gson().fromJson(extraMediaInfo, ExtraMediaInfos::class.java)
        extraMediaInfos = mediaInfos
        return mediaInfos
    }

    /**
     * A null `status` makes all three checks false.
     */
    fun isGenerating() = status == GENERATE_ING

    fun isGenerateSuccess() = status == GENERATE_DONE

    fun isGenerateFail() = status == GENERATE_FAILURE

    /**
     * 第一条水印信息中的水印文件id
     */
    fun watermarkVideoFileId(): String? {
        return parseExtraMediaInfo()?.watermarkInfos?.firstOrNull()?.watermarkFileId
    }

    /**
     * 第一条水印信息中的原始文件id，没有时返回 video_file_id
     */
    fun originalVideoFileId(): String? {
        // Falls back to `video_file_id` when the extra info, its list, the first entry or
        // `originFileId` is missing.
        return parseExtraMediaInfo()?.watermarkInfos?.firstOrNull()?.originFileId
            ?: video_file_id
    }
}
