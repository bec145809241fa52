package com.belrofen.video.module.common.track

import android.text.TextUtils
import org.json.JSONObject

/**
 * Each call builds its own JSONObject, so events never share or leak properties between calls.
 */
object TrackCommon {
    fun videoTranslateClick(
        originalVideoLanguage: String, translationLanguage: String, isLipSync: Boolean, isSubtitle: Boolean
    ) {
        JSONObject().run {
            put("original_language", originalVideoLanguage)
            put("translation_language", translationLanguage)
            put("is_lip_sync", isLipSync)
            put("is_subtitle", isSubtitle)
            TrackManger.track("video_translate_click", this)
        }
    }

    fun videoTranslateUploadDone(
        videoTime: Long?,
        resolution: String?,
        format: String?,
        size: Long?,
        videoUploadResult: String,
        videoUploadFailureReason: String?,
        videoUploadDuration: Long?,
        uploadFailureDetail: String?,
        videoFileId: String,
    ) {
        JSONObject().run {
            videoTime?.also {
                put("video_time", it)
            }
            // org.json drops the key when put gets a null value, so null resolution, format, size,
            // failure reason, duration or detail leaves that field out rather than sending a JSON
            // null.
            put("video_resolution", resolution)
            put("video_format", format)
            put("video_size", size)
            put("video_upload_result", videoUploadResult)
            put("video_upload_failure_reason", videoUploadFailureReason)
            put("video_upload_duration", videoUploadDuration)
            put("video_upload_failure_detail", uploadFailureDetail)
            // Every upload-done event carries this fixed ai_code, independent of the arguments.
            put("ai_code", "v-1-0-3")
            put("file_id", videoFileId)
            TrackManger.track("video_translate_upload_done", this)
        }
    }

    fun videoTranslateTaskSubmit(
        videoTaskSubmitDuration: Long,
        videoTranslateTaskResult: String,
        videoTranslateTaskFailureResult: String?,
    ) {
        JSONObject().run {
            put("video_translate_task_duration", videoTaskSubmitDuration)
            put("video_translate_task_result", videoTranslateTaskResult)
            // The failure reason key is only present when a reason is given, so a successful
            // submit sends two properties.
            videoTranslateTaskFailureResult?.also {
                put("video_translate_task_failure_reason", it)
            }
            TrackManger.track("video_translate_task_submit", this)
        }
    }

    fun videoTranslateTaskDone(duration: Long, videoResult: String, videoFailureReason: String?) {
        JSONObject().run {
            put("video_duration", duration)
            put("video_result", videoResult)
            videoFailureReason?.also {
                put("video_failure_reason", it)
            }
            TrackManger.track("video_translate_task_done", this)
        }
    }

    fun videoTranslateExportButtonClick(videoTime: Int?, videoTaskSource: String, isNewGuide: Boolean = false) {
        JSONObject().run {
            videoTime?.also {
                put("video_time", it)
            }
            put("is_new_guide", false)
            put("video_task_source", videoTaskSource)
            TrackManger.track("export_button_click", this)
        }
    }

    fun videoTranslateExportTaskDetails(
        videoTaskSource: String,
        videoTaskId: String,
        videoTime: Int?,
        videoSize: Int?,
        videoFormat: String?,
    ) {
        // Format codes are strings, matched case-insensitively: "MP4" and "mp4" both give "0",
        // while null or an unlisted format such as "avi" gives "-1".
        JSONObject(
            mapOf(
                "video_task_source" to videoTaskSource,
                "video_task_id" to videoTaskId,
                "video_format" to when (videoFormat?.lowercase()) {
                    "mp4" -> "0"
                    "webm" -> "1"
                    "mov" -> "2"
                    else -> "-1"
                }
            )
        ).also { obj ->
            videoTime?.also {
                obj.put("video_time", it)
            }
            videoSize?.also {
                obj.put("video_size", it)
            }
            TrackManger.track("export_task_details", obj)
        }
    }

    fun videoTranslateExportTaskSubmit(
        result: String,
        videoTaskSource: String,
        failMessage: String,
        taskSubmitDuration: Int,
    ) {
        JSONObject().run {
            put("task_submit_result", result)
            // The failure reason is only attached when the result code is "1"; any other result
            // sends no reason even if failMessage is non-empty.
            if (result == "1") {
                put("task_submit_failure_reason", failMessage)
            }
            put("video_task_source", videoTaskSource)
            put("task_submit_duration", taskSubmitDuration)
            put("is_new_guide", false)
            TrackManger.track("export_task_submit", this)
        }
    }

    fun voiceMatchPopup(source: String, popType: String) {
        JSONObject().run {
            put("page_source", source)
            put("video_task_source", popType)
            TrackManger.track("export_voicematch_pop", this)
        }
    }

    fun voiceMatchPopupClick(source: String, clickType: String) {
        JSONObject().run {
            put("page_source", source)
            put("click_type", clickType)
            TrackManger.track("export_voicematch_click", this)
        }
    }

    fun voiceScriptClick(recordingEntrance: Int, editEntrance: Int) {
        JSONObject().run {
            put("recording_entrance", recordingEntrance)
            // edit_entrance is sent as a string while recording_entrance stays numeric; changing
            // either type changes the event payload's schema.
            put("edit_entrance", editEntrance.toString())
            TrackManger.track("voice_script_click", this)
        }
    }

    /**
     * The event is sent with an empty property object; only the event name carries information.
     */
    fun voicePlayClick() {
        JSONObject().run {
            TrackManger.track("audition_audio_click", this)
        }
    }

    fun voiceDeleteClick() {
        JSONObject().run {
            TrackManger.track("delete_audio_click", this)
        }
    }

    fun vipPurchaseClick(tabSource: String) =
        JSONObject().run {
            put("page_source", tabSource)
            TrackManger.track("vip_purchase_click", this)
        }

    fun vipBuyClick(
        vipBuySource: String?,
        type: String,
        vipFunctionSource: String?,
        isInEvent: String?,
        eventNumber: String?
    ) {
        JSONObject().run {
            // A null vipBuySource removes the key instead of storing null, so this field can be
            // absent while vip_type is always present.
            put("vip_buy_source", vipBuySource)
            put("vip_type", type)
            // TextUtils.isEmpty is true for both null and "", so these three optional fields are
            // omitted in either case.
            if (!TextUtils.isEmpty(vipFunctionSource)) {
                put("vip_function_source", vipFunctionSource)
            }
            if (!TextUtils.isEmpty(isInEvent)) {
                put("is_in_event", isInEvent)
            }
            if (!TextUtils.isEmpty(eventNumber)) {
                put("event_number", eventNumber)
            }
            TrackManger.track("vip_buy_click", this)
        }
    }

    fun vipBuyResult(source: String?, buyResult: Boolean, buyType: String, vipType: String, failType: String) {
        JSONObject().run {
            put("vip_buy_source", source)
            put("buy_result", buyResult)
            put("buy_type", buyType)
            put("vip_type", vipType)
            put("fail_type", failType)
            TrackManger.track("vip_buy_result", this)
            this.toString()
        }
    }

    /**
     * Emits the same "vip_buy_result" event as vipBuyResult, but buy_result and query_result are
     * omitted when null and fail_type is never set.
     */
    fun vipBuyResultI18n(source: String, buyResult: Boolean?, buy_result_pop_click: String, queryResult: Boolean?, vipType: String) {
        JSONObject().run {
            put("vip_buy_source", source)
            buyResult?.also {
                put("buy_result", it)
            }
            put("buy_result_pop_click", buy_result_pop_click)
            queryResult?.also {
                put("query_result", it)
            }
            put("vip_type", vipType)
            TrackManger.track("vip_buy_result", this)
            this.toString()
        }
    }

    fun vipValidButtonClick() =
        JSONObject().run {
            TrackManger.track("VIP_valid_button_click", this)
        }

    fun videoTemplateClick(template_class: String, ratio: String, id: String, name: String, slug: String) {
        JSONObject().run {
            put("video_template_class", template_class)
            put("template_ratio", ratio)
            put("video_template_id", id)
            put("video_template_name", name)
            put("video_template_slug", slug)
            TrackManger.track("video_template_click", this)
        }
    }

    fun videoTemplateUse(
        template_class: String,
        ratio: String,
        id: String,
        name: String,
        slug: String,
        duration: Long,
        result: String,
        code: String?,
        info: String?
    ) {
        JSONObject().run {
            put("video_template_class", template_class)
            put("template_ratio", ratio)
            put("video_template_id", id)
            put("video_template_name", name)
            put("use_duration", duration)
            put("use_failure_result", result)
            // Null code or info omits the matching failure key; success events therefore carry
            // only the template fields, duration and result.
            code?.also {
                put("use_failure_code", code)
            }
            info?.also {
                put("use_failure_info", info)
            }
            put("video_template_slug", slug)
            TrackManger.track("video_template_use", this)
        }
    }
}
