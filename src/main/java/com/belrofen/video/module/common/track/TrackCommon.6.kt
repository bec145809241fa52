package com.belrofen.video.module.common.track

import android.annotation.SuppressLint
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.track.value.SearchEntrance
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

// Tracking helpers that build a JSON payload and send it through TrackManger.
object TrackCommon {

    fun trackCaptureFailure(reason:String){
        TrackManger.track("capture_failure", JSONObject().apply {
            put("reason", reason)
        })
    }

    fun trackHomeFuncClick(enterEntrance:String? = null,isBubbleShow:Boolean = false){
        TrackManger.track("home_function_click", JSONObject().apply {
            put("enter_entrance",enterEntrance)
            put("is_bubble_show",isBubbleShow)
        })
    }

    fun trackHumanSizeZero(reason: String) {
        TrackManger.track("human_size_zero", JSONObject().apply {
            put("human_size_zero_reason", reason)
        })
    }

    fun trackLargeImageInfo(
        imageUrl: String?,
        stackTrace: String?,
        imageMemorySize: String,
        imageWidth: String,
        imageHeight: String,
        memoryThreshold: String,
        deviceWidth: String,
        deviceHeight: String,
        source: String,
    ) {
        // QA builds return early, so this event is never sent from them.
        if (DebugHelper.isQABuild()) {
            return
        }
        TrackManger.track("large_image_info", JSONObject().apply {
            put("image_url", imageUrl)
            put("stack_trace", stackTrace)
            put("image_memory_size", imageMemorySize)
            put("image_width", imageWidth)
            put("image_height", imageHeight)
            put("device_memory_threshold", memoryThreshold)
            put("device_width", deviceWidth)
            put("device_height", deviceHeight)
            put("source", source)
        })
    }

    @Throws(JSONException::class)
    fun trackProjectConfigError(projectConfigJson: String, photoPath: String, projectNodeId: String) {
        TrackManger.track("project_config_error", JSONObject().apply {
            put("config_json", projectConfigJson)
            put("photoPath", photoPath)
            put("project_node_id", projectNodeId)
        })
    }

    fun trackProjectInfo(projectId: String, createErrorMsg: String) {
        TrackManger.track("track_project", JSONObject().apply {
            put("projectId", projectId)
            put("createErrorMsg", createErrorMsg)
        })
    }

    //购买页点击购买情况埋点
    fun trackPurchasePageClick(isClickPurchase: Boolean) {
        TrackManger.track("tp_purchase_page_click", JSONObject().apply {
            put("purchase_click", isClickPurchase)
        })
    }

    //购买弹窗点击购买情况埋点
    @Throws(JSONException::class)
    fun trackPurchasePopClick(popClick: String) {
        TrackManger.track("purchase_pop_click", JSONObject().apply {
            put("pop_click", popClick)
        })
    }

    //购买弹窗关闭情况埋点
    fun trackPurchasePopQuit(isClickPurchase: Boolean) {
        TrackManger.track("purchase_pop_quit", JSONObject().apply {
            put("pop_quit", isClickPurchase)
        })
    }

    //天数或者云存储配额用完 弹窗
    fun trackPurchasePopShow(purchasePopUserLabel: String, timeOver:Int, cloudCapacityOver:Int) {
        TrackManger.track("purchase_pop_show", JSONObject().apply {
            put("purchase_pop_userlabel", purchasePopUserLabel)
            put("time_over", timeOver)
            put("cloud_capacity_over", cloudCapacityOver)
        })
    }

    fun trackResultShareResult(taskId:Long,watermark:Boolean,funcName:String,aiOwnerInfo:String) {
        TrackManger.track(
            "result_share_result",
            JSONObject().apply {
                // The uid is read from the account service when the event is built, not when the
                // share happens.
                put("uid", accountService().value.userInfo.uid)
                // The task id is sent as a string. The time is a numeric epoch timestamp in
                // milliseconds taken at send time.
                put("taskid", taskId.toString())
                put("time", System.currentTimeMillis())
                put("watermark",watermark)
                put("func_name",funcName)
                put("ai_owner_info",aiOwnerInfo)
            },
        )
    }

    fun trackSaveResultSuccess(taskId:Long,watermark:Boolean,funcName:String,aiOwnerInfo:String) {
        TrackManger.track(
            "save_result_success",
            JSONObject().apply {
                // Same payload shape as the share result event. The uid and time are captured at
                // the moment this is called.
                put("uid", accountService().value.userInfo.uid)
                put("taskid", taskId.toString())
                put("time", System.currentTimeMillis())
                put("watermark",watermark)
                put("func_name",funcName)
                put("ai_owner_info",aiOwnerInfo)
            },
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun trackTpEventPop(isVip:Boolean, isExpiredUser:Boolean,isTpEventClick:Boolean) {
        TrackManger.track("tp_event_pop", JSONObject().apply {
            // VIP takes precedence over expired. Only when both flags are false is the user
            // reported as "free user".
            put("user_type",if (isVip) "VIP user" else if (isExpiredUser) "expired user" else "free user")
            put("is_tp_event_click",isTpEventClick)
            // A new formatter is built on each call. It yields a day-only date in the device's
            // default time zone.
            put("tp_event_time",SimpleDateFormat("yyyy-MM-dd").format(Date()))
        })
    }

    @Throws(JSONException::class)
    fun trackTpPurchaseDone(isPurchase:Boolean, purchaseType: String,purchaseTime:String) {
        TrackManger.track("tp_purchase_done", JSONObject().apply {
            put("purchase_result",isPurchase)
            put("purchase_type",purchaseType)
            put("purchase_time",purchaseTime)
        })
    }

    fun trackTpPurchasePage(entrance:String, isVip:Boolean, isExpiredUser:Boolean) {
        TrackManger.track("tp_purchase_page", JSONObject().apply {
            put("tp_entrance",entrance)
            // Uses the same precedence as the pop event: VIP first, then expired, otherwise free.
            put("user_type",if (isVip) "VIP user" else if (isExpiredUser) "expired user" else "free user")
        })
    }

    fun ttsConvertClick(voiceId: String,voiceName: String,ttsConvertSource:Int) {
        TrackManger.track("TTS_convert_click", JSONObject().apply {
            put("TTS_convert_source",ttsConvertSource)
            put("voice_id",voiceId)
            put("voice_name",voiceName)
        })
    }

    fun ttsEntranceClick() {
        // This event carries no properties, only its name.
        TrackManger.track("tts_entrance_click", JSONObject())
    }

    fun ttsSearchBarClick(searchSource:SearchEntrance) {
        TrackManger.track("TTS_search_bar_click", JSONObject().apply {
            put("TTS_search_source",searchSource.value)
        })
    }

    fun ttsSearchComplete(searchSource:SearchEntrance,searchKey:String,pageSize:Int) {
        TrackManger.track("TTS_search_complete", JSONObject().apply {
            put("TTS_search_source",searchSource.value)
            put("TTS_search_key",searchKey)
            // The pageSize argument is what gets reported as the result count.
            put("TTS_search_result_num",pageSize)
        })
    }

    fun ttsSearchSelect(searchSource:SearchEntrance,voiceId:String,voiceName:String) {
        TrackManger.track("TTS_search_select", JSONObject().apply {
            put("TTS_search_source",searchSource.value)
            put("voice_id",voiceId)
            put("voice_name",voiceName)
        })
    }

    fun uploadAudioClick(recordingEntrance: Boolean) {
        TrackManger.track("upload_audio_click", JSONObject().apply {
            // The boolean is encoded as the string "1" for true and "0" for false.
            put("recording_entrance",if (recordingEntrance) "1" else "0")
        })
    }

    fun uploadAudioTaskDone(
        recordingEntrance: Boolean,
        audioTime: Long,
        audioSize: Long,
        subtitle_content: String,
        audioApplicationDuration: Long,
        audioApplicationResult:Boolean,
        audioApplicationFailureReason: String?,
    ) {
        TrackManger.track("upload_audio_task_done", JSONObject().apply {
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("audio_time",audioTime)
            put("audio_size",audioSize)
            put("subtitle_content",subtitle_content)
            // The result flag is inverted, so success is sent as "0" and failure as "1". The
            // recording_entrance flag above uses the opposite mapping, with true sent as "1".
            put("audio_application_result",if (audioApplicationResult) "0" else "1")
            // The failure reason key is left out entirely when the reason is null or empty.
            if (!audioApplicationFailureReason.isNullOrEmpty()){
                put("audio_application_failure_reason",audioApplicationFailureReason)
            }
            put("audio_application_duration",audioApplicationDuration)
        })
    }

    fun uploadAudioTaskSubmit(
        recordingEntrance: Boolean,
        audioTime: Long,
        audioSize: Long,
        audioUploadDuration: Long,
        audioUploadResult:Boolean,
        audioUploadFailureReason: String?
    ) {
        TrackManger.track("upload_audio_task_submit", JSONObject().apply {
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("audio_time",audioTime)
            put("audio_size",audioSize)
            // Same inverted encoding as the other results: success is "0" and failure is "1".
            put("audio_upload_icloud_result",if (audioUploadResult) "0" else "1")
            if (!audioUploadFailureReason.isNullOrEmpty()){
                put("audio_upload_icloud_failure_reason",audioUploadFailureReason)
            }
            put("audio_upload_icloud_duration",audioUploadDuration)
        })
    }

    fun uploadDigitalHumanTaskSubmit(
        videoTime: Long,
        videoSize: Long,
        isUploadICloudSuccess:Int,
        digitalHumanVideoUploadIcloudDuration: Long,
        failDesc:String?
    ) {
        TrackManger.track("upload_digital_human_task_submit", JSONObject().apply {
            // Time is integer-divided by 1000 and size by 1024, so both truncate. For example,
            // 2500 becomes 2 and 3000 becomes 2.
            put("digital_human_video_time", videoTime / 1000)
            put("digital_human_video_size", videoSize / 1024)
            // The Int status is sent as its string form, for example 1 becomes "1", rather than as
            // a number.
            put("digital_human_video_upload_icloud_result", isUploadICloudSuccess.toString())
            put("digital_human_video_upload_icloud_duration", digitalHumanVideoUploadIcloudDuration)
            // The reason key is added only for a non-null failDesc. An empty string is still
            // included.
            failDesc?.let {  put("digital_human_video_upload_icloud_failure_reason", failDesc) }
        })
    }

    fun uploadDone(
        assetsUploadEntrance:String,
        assetsUploadSource:String,
        assetsUploadFormat:String,
        assetsUploadSize:Long,
        assetsUploadDuration:Long,
        uploadDuration:Long,
        isUploadKAPAssetsSuccess:Boolean,
        assetsUploadNums:Int,
        failReason:String?
    ){
        // Durations below zero or above Int.MAX_VALUE drop the whole event silently, so nothing is
        // tracked for that upload.
        if (assetsUploadDuration < 0 || assetsUploadDuration > Int.MAX_VALUE) return
        // The size is integer-divided by 1024, so 5000 becomes 4 and anything under 1024 becomes
        // 0. The result is inverted: "0" means success and "1" means failure.
        val trackData = mutableMapOf<String, Any>(
            "assets_upload_entrance" to assetsUploadEntrance,
            "assets_upload_source" to assetsUploadSource,
            "assets_upload_format" to assetsUploadFormat,
            "assets_upload_size" to (assetsUploadSize / 1024),
            "assets_upload_time" to uploadDuration,
            "assets_upload_duration" to assetsUploadDuration,
            "assets_upload_result" to (if (isUploadKAPAssetsSuccess) "0" else "1"),
            "assets_upload_num" to assetsUploadNums
        )

        // The failure key is added only when failReason is non-null. An empty string is still
        // sent.
        failReason?.let {  trackData["assets_upload_failure_reason"] = it }

        // The mutable map is copied with toMap() before being wrapped in the JSON payload.
        TrackManger.track("assets_upload_done", JSONObject(trackData.toMap()))
    }

    fun uploadSoundCloneTaskSubmit(
        voiceTime: Long,
        voiceSize: Long,
        isUploadICloudSuccess:Int,
        soundClondUploadIcloudDuration: Long,
        failDesc:String?
    ) {
        TrackManger.track("upload_sound_clond_task_submit", JSONObject().apply {
            // Both values truncate by integer division. For example, 1999 / 1000 gives 1, and 2047
            // / 1024 gives 1.
            put("sound_clond_voice_time", voiceTime / 1000)
            put("sound_clond_voice_size", voiceSize / 1024)
            put("sound_clond_upload_icloud_result", isUploadICloudSuccess.toString())
            put("sound_clond_upload_icloud_failure_reason",failDesc)
            put("sound_clond_upload_icloud_duration", soundClondUploadIcloudDuration)
        })
    }

    fun videoExtractionAudioTaskDone(
        recordingEntrance: Boolean,
        audioTime: Int,
        audioSize: Long,
        videoExtractionDuration: Long,
        videoExtractionResult:Boolean,
        videoExtractionFailureReason: String?
    ) {
        TrackManger.track("video_extraction_audio_task_done", JSONObject().apply {
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("audio_time",audioTime)
            put("audio_size",audioSize)
            // Success is reported as "0" and failure as "1", matching the other result fields.
            put("video_extraction_result",if (videoExtractionResult) "0" else "1")
            if (!videoExtractionFailureReason.isNullOrEmpty()){
                put("video_extraction_failure_reason",videoExtractionFailureReason)
            }
            put("video_extraction_duration",videoExtractionDuration)
        })
    }

    fun videoExtractionClick(recordingEntrance: Boolean) {
        TrackManger.track("video_extraction_click", JSONObject().apply {
            put("recording_entrance",if (recordingEntrance) "1" else "0")
        })
    }

    @Throws(JSONException::class)
    fun videoExtractionTaskSubmit(
        recordingEntrance: Boolean,
        videoTime: Long,
        videoSize: Long,
    ) {
        TrackManger.track("video_extraction_task_submit", JSONObject().apply {
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("video_time",videoTime)
            put("video_size",videoSize)
        })
    }

    fun videoFeedbackSubmit(result:String) {
        TrackManger.track("video_feedback_submit", JSONObject().apply {
            put("feedback_submit_result",result)
        })
    }

    fun videoMediaAdjustDone(originalAssetTime:Long, newAssetTime:Long) {
        TrackManger.track("video_media_adjust_done",JSONObject().apply {
            // Dividing by 1000.0 keeps the fraction, so 1500 is sent as 1.5 rather than 1.
            put("original_asset_time",originalAssetTime / 1000.0)
            put("new_asset_time",newAssetTime / 1000.0)
        })
    }

    fun videoMediaAdjustShow(originalAssetTime:Long) {
        TrackManger.track("video_media_adjust_show",JSONObject().apply {
            put("original_asset_time",originalAssetTime / 1000.0)
        })
    }

    fun videoTemplateClick(node: ResourceNode) {
        // The node is mapped to the named-argument overload. A null title or slug is sent as an
        // empty string, and the id is sent as its string form.
        videoTemplateClick(
            template_class = node.categoryName,
            ratio = node.ratio,
            id = node.id.toString(),
            name = node.title.orEmpty(),
            slug = node.slug.orEmpty(),
        )
    }
}
