/*
 * Builds analytics events for voice selection, audition and generation, and sends each through
 * TrackManger.track. Methods that take a categoryId look the resource up in OmpResource and the
 * category among that resource's own categories. When either lookup fails, they return without
 * sending anything. The other methods build their properties straight from the caller's arguments,
 * and some duration fields are divided by 1000 before sending.
 */
package com.belrofen.video.module.common.track

import com.belrofen.video.module.common.omp.OmpResource
import org.json.JSONObject

object VoiceVideoTrack {
    //点击应用
    fun useTrack(categoryId: Int, resourceId: Int, ratioIs916: Boolean) {
        val resource = OmpResource.get(resourceId) ?: return
        // The category must belong to this resource; a category id taken from another resource
        // drops the event.
        val category = resource.categories.firstOrNull { it.id == categoryId } ?: return
        // voice_ratio records the chosen aspect: "9:16" when the flag is true, "16:9" otherwise.
        val properties = mapOf(
            "voice_class" to (category.name ?: ""),
            "voice_id" to "$resourceId",
            "voice_name" to resource.title,
            "voice_description" to resource.desc,
            "voice_ratio" to if (ratioIs916) "9:16" else "16:9"
        )
        TrackManger.track("voice_page_use", JSONObject(properties))
    }

    //点击试听
    fun squareAuditionTrack(categoryId: Int, resourceId: Int) {
        val resource = OmpResource.get(resourceId) ?: return
        val category = resource.categories.firstOrNull { it.id == categoryId } ?: return
        val properties = mapOf(
            "voice_class" to (category.name ?: ""),
            "voice_id" to "$resourceId",
            "voice_name" to resource.title,
            "voice_description" to resource.desc
        )
        TrackManger.track("select_voice_audition", JSONObject(properties))
    }

    //点击输入试听
    fun inputAuditionTrack(
        categoryId: Int,
        resourceId: Int,
        inputText: String,
        speed: Long,
        isSuccess: Boolean,
        failureReason: String,
        audioDuration: Long,
        videoTime: Long
    ) {
        val resource = OmpResource.get(resourceId) ?: return
        val category = resource.categories.firstOrNull { it.id == categoryId } ?: return
        // Integer division truncates the millisecond durations, so audio of 2500 ms is sent as
        // voice_time 2, and anything under 1000 ms as 0; speed is sent as given.
        val properties = mapOf(
            //耗时
            "voice_generate_duration" to speed,
            //0 成功 1失败
            "voice_result" to if (isSuccess) "0" else "1",
            "voice_failure_reason" to failureReason,
            // 单位s
            "voice_time" to audioDuration / 1000,
            "voice_time_real" to videoTime / 1000,
            "voice_class" to (category.name ?: ""),
            "voice_id" to "$resourceId",
            "voice_name" to resource.title,
            "voice_description" to resource.desc,

            "voice_text_info" to inputText
        )
        TrackManger.track("voice_page_audition", JSONObject(properties))
    }

    //在"声音"下名称的点击
    fun clickTrack(categoryId: Int, resourceId: Int) {
        val resource = OmpResource.get(resourceId) ?: return
        val category = resource.categories.firstOrNull { it.id == categoryId } ?: return
        val properties = mapOf(
            "voice_class" to (category.name ?: ""),
            "voice_id" to "$resourceId",
            "voice_name" to resource.title,
            "voice_description" to resource.desc
        )
        TrackManger.track("select_voice_click", JSONObject(properties))
    }

    fun ttsAuditionTrack(result: String, duration: Long, failureReason: String) {
        // Entries whose string form is empty are dropped, so an empty failureReason or result
        // leaves its key out. A duration of 0 stays, since its text is "0".
        val properties = mapOf(
            "tts_audition_result" to result,
            "tts_audition_duration" to duration,
            "tts_audition_failure_reason" to failureReason,//错误码
        ).filter { it.value.toString().isNotEmpty() }
        TrackManger.track("tts_audition_click", JSONObject(properties))
    }

    fun voiceCustom(source: String) {
        val properties = JSONObject().apply {
            put("click_entrance", source)
        }
        TrackManger.track("custom_voice", properties)
    }

    /**
     * 按钮点击效果
     */
    fun changeTrack() {
        // Sends the event with the default empty property object, so no properties of its own go
        // with it.
        TrackManger.track("voice_page_change")
    }

    /**
     * 文件生成
     */
    fun voicePageCreateTrack(
        duration: Long,
        failReason: String,
        code: String? = null,
        info: String? = null,
    ) {
        // duration is sent without conversion; code and info default to null when the caller has
        // no failure details.
        val properties = JSONObject(
            mapOf(
                "use_duration" to duration,//总耗时
                "use_failure_result" to failReason,
                "use_failure_code" to code,
                "use_failure_info" to info
            )
        )
        TrackManger.track("voice_page_pagecreate", properties)
    }

    /** Text to audio finished: the time it took since startTime, and whether it worked. */
    fun textToAudioTrack(startTime: Long, result: Boolean) {
        // startTime must come from System.currentTimeMillis for use_duration to be elapsed
        // milliseconds; a start 1500 ms earlier gives 1500.
        val properties = JSONObject(
            mapOf(
                "use_duration" to System.currentTimeMillis() - startTime,
                "result" to if (result) "0" else "1"
            )
        )
        TrackManger.track("text_to_audio", properties)
    }

    /** An audition of typed text: the voice, the text and the audio it gave, or the failure. */
    fun trackAudition(
        text: String,
        id: Int,
        result: Boolean = false,
        originId: Int,
        url: String,
        duration: Long = 0,
        code: Int = 0,
        msg: String? = null,
    ) {
        // result defaults to false, so callers that omit it report "1"; voice_time is duration in
        // whole seconds, with 999 ms giving 0.
        val properties = JSONObject(
            mapOf(
                "voice_id" to "$id",
                "origin_id" to "$originId",
                "voice_text_info" to text,
                "voice_result" to if (result) "0" else "1",
                "voice_url" to url,
                "voice_time" to duration / 1000,
                "voice_failure_code" to code,
                "voice_failure_reason" to msg
            )
        )
        TrackManger.track("voice_text_audition", properties)
    }
}
