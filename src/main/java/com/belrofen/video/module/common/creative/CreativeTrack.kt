/*
 * Builds analytics events for the video and project screens and sends each one through
 * TrackManger.track, mostly as a JSONObject of string and number fields. Load and download events
 * pair a mutable start timestamp with a reporting method. That method's duration parameter
 * defaults to the time elapsed since the timestamp, so the start field must be set when the
 * operation begins and the method called when it ends. Across these events a result of "1" marks
 * failure, and most methods add a reason field only in that case. exportDone also clears an
 * estimate stored per task in MMKVManger once its event is sent.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackManger
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.NetworkUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

object CreativeTrack {

    /**
     * Entrance codes for videoDownload's entrance parameter, which sends them as strings.
     */
    const val VIDEO_DOWNLOAD_PAGE_ENTER = 0
    const val VIDEO_DOWNLOAD_MORE_ENTER = 1

    /**
     * These match the "0" success and "1" failure convention that the loading methods check. Those
     * methods take the result as a String, so callers pass the converted value.
     */
    const val VIDEO_LOAD_DONE = 0
    const val VIDEO_LOAD_FAILURE = 1

    const val VIDEO_EXPORT_DONE = 0
    const val VIDEO_EXPORT_FAILURE = 1

    /**
     * Each entry carries the string code to report for it, not the enum name.
     */
    enum class EnterVideoType(val value: String) {
        DEFAULT("0"),
        LOCAL_VIDEO("1"),
        TALKING_PHOTO("2");
    }

    /**
     * Takes seconds, not milliseconds: a time of 90 becomes Date(90000). A new SimpleDateFormat is
     * built on each call, using the device's default locale and time zone.
     */
    private fun formatExportTime(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(Date(time * 1000))
    }

    /**
     * Set when the object is first initialized; unless a caller resets it before loading starts,
     * videoListLoading's default duration counts from that moment.
     */
    var startVideoListLoadingTime = System.currentTimeMillis()

    /**
     * The duration default is evaluated at call time, in milliseconds: a start of 1000 and a call
     * at 3500 report 2500.
     */
    fun videoListLoading(
        result: String,
        reason: String? = null,
        duration: Long = System.currentTimeMillis() - startVideoListLoadingTime
    ) {
        val map = JSONObject()
        map.put("video_list_loading_result", result)
        // The reason key is left out on success, and also on failure when the reason is null.
        if (result == "1" && reason != null) {
            map.put("video_list_loading_reason", reason)
        }
        map.put("video_list_loading_duration", duration)

        TrackManger.track("video_list_loading", map)
    }

    var startProjectListLoadingTime = System.currentTimeMillis()
        /**
         * On the JVM this setter would have the same signature as
         * setStartProjectListLoadingTime(Long) below, so it is renamed to avoid the clash. Kotlin
         * callers still assign the property directly.
         */
        @JvmName("assignStartProjectListLoadingTime") set

    /** Java-style setter, as some callers write it. */
    fun setStartProjectListLoadingTime(time: Long) {
        startProjectListLoadingTime = time
    }

    fun projectListLoading(
        result: String,
        reason: String? = null,
        duration: Long = System.currentTimeMillis() - startProjectListLoadingTime
    ) {
        val map = JSONObject()
        map.put("project_list_loading_result", result)
        if (result == "1" && reason != null) {
            map.put("project_list_loading_reason", reason)
        }
        map.put("project_list_loading_duration", duration)

        TrackManger.track("project_list_loading", map)
    }

    /**
     * Unlike the project and download timers, this one has no renamed setter and no separate
     * setter function.
     */
    var startMyVideoLoadingTime = System.currentTimeMillis()

    fun myVideoLoading(
        result: String,
        reason: String? = null,
        duration: Long = System.currentTimeMillis() - startMyVideoLoadingTime
    ) {
        val map = JSONObject()
        map.put("my_video_loading_result", result)
        if (result == "1" && reason != null) {
            map.put("my_video_loading_reason", reason)
        }
        map.put("my_video_loading_duration", duration)

        TrackManger.track("my_video_loading", map)
    }

    var startMyProjectLoadingTime = System.currentTimeMillis()
        /**
         * Renamed for the same JVM signature clash as the project list timer's setter.
         */
        @JvmName("assignStartMyProjectLoadingTime") set

    /** Java-style setter, as some callers write it. */
    fun setStartMyProjectLoadingTime(time: Long) {
        startMyProjectLoadingTime = time
    }

    fun myProjectLoading(
        result: String,
        reason: String? = null,
        duration: Long = System.currentTimeMillis() - startMyProjectLoadingTime
    ) {
        val map = JSONObject()
        map.put("my_project_loading_result", result)
        if (result == "1" && reason != null) {
            map.put("my_project_loading_reason", reason)
        }
        map.put("my_project_loading_duration", duration)

        TrackManger.track("my_project_loading", map)
    }

    fun manageClick() {
        TrackManger.track("manage_click")
    }

    fun manageExit() {
        TrackManger.track("manage_exit")
    }

    /**
     * The buy type is sent as a string, while the two over values stay integers.
     */
    fun trackBenefitBuyButtonClick(benefitBuyType: Int, timeOver: Int, cloudCapacityOver: Int) {
        val map = JSONObject()
        map.put("benefit_buy_type", benefitBuyType.toString())
        map.put("time_over", timeOver)
        map.put("cloud_capacity_over", cloudCapacityOver)
        TrackManger.track("benefit_buy_button_click", map)
    }

    fun trackBenefitWarningShow(warningType: Int) {
        val map = JSONObject()
        map.put("warning_type", warningType.toString())
        TrackManger.track("warning_show", map)
    }

    fun trackBenefitWarningQuit(warningType: Int) {
        val map = JSONObject()
        map.put("warning_type", warningType.toString())
        TrackManger.track("warning_quit", map)
    }

    /**
     * Uses the same my_video_download event name as myVideoDownload, but sends identifying fields
     * instead of a result and reason.
     */
    fun videoDownload(id: String, duration: Long, entrance: Int, videoType: String) {
        val map = JSONObject(
            mapOf(
                "my_video_id" to id,
                "download_duration" to duration,
                "video_type" to videoType,
                "download_entrance" to entrance.toString(),
            )
        )
        TrackManger.track("my_video_download", map)
    }

    var startMyVideoDownloadTime = System.currentTimeMillis()
        @JvmName("assignStartMyVideoDownloadTime") set

    /** Java-style setter, as some callers write it. */
    fun setStartMyVideoDownloadTime(time: Long) {
        startMyVideoDownloadTime = time
    }

    fun myVideoDownload(
        result: String,
        reason: String? = null,
        duration: Long = System.currentTimeMillis() - startMyVideoDownloadTime
    ) {
        val map = JSONObject()
        map.put("my_video_download_result", result)
        if (result == "1" && reason != null) {
            // An empty reason is replaced by a fixed network-error text only when the device
            // reports no network. A non-empty reason, or an empty one while the network is up, is
            // sent as given.
            map.put(
                "my_video_download_reason",
                if (reason.isEmpty() && !NetworkUtils.isNetworkAvailable(BaseApplication.appContext)) {
                    "网络异常"
                } else reason
            )
        }
        map.put("my_video_download_duration", duration)

        TrackManger.track("my_video_download", map)
    }

    /**
     * Leaving the export of a finished video (saved to the album or not): the result, where it
     * was started, the failure reason, the video and its resolution, and its type.
     */
    fun exportExit(
        result: Boolean,
        entrance: String,
        failReason: String,
        videoId: String,
        resolution: String,
        videoType: String,
    ) {
        val map = JSONObject()
        // Turns the boolean into the shared code, true to "0" and false to "1"; the fail reason is
        // attached only when false.
        map.put("export_result", if (result) "0" else "1")
        map.put("export_entrance", entrance)
        if (!result) map.put("export_fail_reason", failReason)
        map.put("video_id", videoId)
        map.put("export_resolution", resolution)
        map.put("video_type", videoType)
        TrackManger.track("export_exit", map)
    }

    fun trackTranslateAccelerateClick() {
        val map = JSONObject()
        // Sends the event with an empty property object.
        TrackManger.track("translate_accelerate_click", map)
    }

    fun retryButtonClick(failureReason: String) {
        val map = JSONObject(
            mapOf(
                "failure_reason" to failureReason
            )
        )
        TrackManger.track("retry_button_click", map)
    }

    fun deleteClick(deleteEntrance: Int) {
        val map = JSONObject()
        map.put("delete_entrance", deleteEntrance.toString())
        TrackManger.track("delete_click", map)
    }

    fun deleteDone(deleteResult: String, failureReason: String?, deleteType: String, deleteNumber: Int) {
        val map = JSONObject()
        map.put("delete_result", deleteResult)
        // The reason is kept only when deleteResult is "1" and the reason is non-null.
        if (deleteResult == "1" && failureReason != null) {
            map.put("delete_failure_reason", failureReason)
        }
        map.put("delete_type", deleteType)
        map.put("delete_number", deleteNumber)
        TrackManger.track("delete_done", map)
    }

    /**
     * 导出成功
     * taskId 任务id
     * fileId 视频文件id
     * @param videoTime 视频时长
     * @param format 视频格式
     */
    fun exportDone(
        taskId: Long,
        fileId: String,
        loadingDuration: Int,
        exportResult: Int,
        failureReason: String?,
        videoTime: Int,
        format: String?,
        taskSource: String?,
        successTime: Long,
        exportType: Int = 0
    ) {
        MMKVManger.getVideoEstimateDuration(taskId)
        val map = JSONObject().apply {
            put("export_result", exportResult.toString())
            // Unlike the loading methods, a non-null reason is added whatever the result.
            if (failureReason != null) {
                put("export_failure_reason", failureReason)
            }
            put("video_time_real", videoTime)
            // A null format, or any value other than webm, reports "0".
            put("video_format", if (format == "webm") "1" else "0")//1:webm, otherwise 0
            put("export_loading_duration", loadingDuration)
            // successTime is in seconds, because formatExportTime multiplies it by 1000.
            put("export_success_time", formatExportTime(successTime))
            put("video_task_id", taskId.toString())
            // exportType 2 selects the talking-photo label; the default 0 and every other value
            // select the export-duration label.
            put("benefit_consume_type", if (exportType == 2) "talking photo export time" else "export duration")
            // Always reported as false.
            put("is_new_guide", false)
            put("video_file_id", fileId)
            put("video_task_source", taskSource.getVideoTaskSource())
        }
        TrackManger.track("export_done", map)
        // Runs only after track returns, so if track throws, the stored estimate for this task
        // stays in place.
        MMKVManger.removeVideoEstimateDuration(taskId)
    }
}
