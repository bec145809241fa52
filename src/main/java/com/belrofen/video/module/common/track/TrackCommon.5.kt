package com.belrofen.video.module.common.track

import kotlin.math.roundToLong
import org.json.JSONObject

// Tracking helpers that report feedback, script translation, search, spokesperson,
// talking photo and time benefit events.
object TrackCommon {

    /**
     * Assigned only when this object is first initialized and never reset in this file, so the
     * step "3" duration counts milliseconds from that first use, not from the start of a
     * particular translation.
     */
    private var startScriptTranslationTime = System.currentTimeMillis()

    fun reportFeedback(
        reason: String,
        description: String,
        name: String,
        contact: String,
        address: String
    ) {
        val json = JSONObject()
        json.put("report_reason", reason)
        json.put("report_description", description)
        json.put("report_name", name)
        json.put("report_contact", contact)
        json.put("report_address", address)
        TrackManger.track("report_feedback", json)
    }

    /**
     * Uses the same recording_entrance key as startRecordingClick, so both events can be compared
     * by entrance.
     */
    fun revokeClick(entrance: Int) {
        val json = JSONObject()
        json.put("recording_entrance", entrance)
        TrackManger.track("revoke_click", json)
    }

    fun scriptTranslation(
        entrance: Int,
        step: String,
        textInfo: String?,
        language: String?,
        fail: String?,
        result: String?,
    ) {
        val json = JSONObject()
        json.put("script_translation_entrance", entrance)
        json.put("script_translation_step", step)
        // Each optional field is added only when non-null, so earlier steps can report without
        // result or failure fields.
        if (textInfo != null) {
            json.put("script_translation_text_info", textInfo)
        }
        if (language != null) {
            json.put("script_translation_language", language)
        }
        if (fail != null) {
            json.put("script_translation_fail", fail)
        }
        if (result != null) {
            json.put("script_translation_result", result)
        }
        // Step is matched as a string, so only the exact value "3" adds a duration; an Int 3
        // converted elsewhere must arrive as "3" to count.
        if (step == "3") {
            val now = System.currentTimeMillis()
            json.put("script_translation_duration", now - startScriptTranslationTime)
        }
        TrackManger.track("script_translation", json)
    }

    /**
     * Sends an event with an empty payload; only the event name matters.
     */
    fun searchBarClick() {
        val json = JSONObject()
        TrackManger.track("search_bar_click", json)
    }

    fun searchHistoryClick(key: String) {
        val json = JSONObject()
        json.put("search_history_key", key)
        TrackManger.track("search_history_click", json)
    }

    fun searchHotClick(key: String) {
        val json = JSONObject()
        json.put("search_hot_key", key)
        TrackManger.track("search_hot_click", json)
    }

    fun seeAllClick(moduleSource: String) {
        val json = JSONObject()
        json.put("module_source", moduleSource)
        TrackManger.track("seeall_click", json)
    }

    fun sendFeedBackInfo(types: String, feedBackInfo: String, contactInfo: String) {
        val json = JSONObject()
        json.put("feedback_type", types)
        json.put("feedback_text_info", feedBackInfo)
        json.put("feedback_contact_info", contactInfo)
        TrackManger.track("feedback_info", json)
    }

    fun spokesPersonScriptClick(entrance: String, source: String) {
        val json = JSONObject()
        json.put("enter_entrance", entrance)
        json.put("source", source)
        TrackManger.track("spokesperson_script_click", json)
    }

    fun spokesPersonScriptGenerate(
        taskId: String,
        scriptTitle: String,
        scriptText: String,
        thinkDuration: Long,
        generateDuration: Long,
        result: Boolean,
        failureReason: String?,
        source: String
    ) {
        // Durations are sent exactly as passed; no unit conversion happens here.
        val json = JSONObject()
        json.put("task_id", taskId)
        json.put("spokesperson_script_title", scriptTitle)
        json.put("spokesperson_script_text", scriptText)
        json.put("script_think_duration", thinkDuration)
        json.put("script_generate_duration", generateDuration)
        json.put("spokesperson_script_result", result)
        // An empty reason is dropped as well as null, unlike talkingPhotoTaskSubmit, where an
        // empty string is still sent.
        if (!failureReason.isNullOrEmpty())
            json.put("spokesperson_script_failure_reason", failureReason)
        json.put("source", source)
        TrackManger.track("spokesperson_script_generate", json)
    }

    fun spokesPersonScriptSubmit(
        taskId: String,
        originalTitle: String,
        originalText: String,
        wordLimit: String,
        nameIntroduction: Boolean?,
        industry: Boolean?,
        style: Boolean?,
        story: Boolean?,
        concept: Boolean?,
        slogan: Boolean?,
        company: Boolean?,
        product: Boolean?,
        submitResult: Boolean?,
        failureReason: String?,
        source: String
    ) {
        val json = JSONObject()
        json.put("task_id", taskId)
        json.put("original_title", originalTitle)
        json.put("original_text", originalText)
        json.put("word_limit", wordLimit)
        json.put("source", source)
        // Each flag is sent only when it was given; a null flag is absent from the payload, not
        // false.
        if (nameIntroduction != null)
            json.put("name_introduction", nameIntroduction)
        if (industry != null)
            json.put("industry", industry)
        if (style != null)
            json.put("style", style)
        if (story != null)
            json.put("story", story)
        if (concept != null)
            json.put("concept", concept)
        if (slogan != null)
            json.put("slogan", slogan)
        if (company != null)
            json.put("company", company)
        if (product != null)
            json.put("product", product)
        // Only an explicit true maps to "0"; false and null both report "1". The value is a string
        // here, unlike the numeric 0/1 in talkingPhotoUpload.
        json.put("task_submit_result", if (submitResult == true) "0" else "1")
        if (!failureReason.isNullOrEmpty())
            json.put("task_submit_failure_reason", failureReason)
        TrackManger.track("spokesperson_script_submit", json)
    }

    fun spokespersonNewsShow(source: String) {
        val json = JSONObject()
        json.put("source", source)
        TrackManger.track("spokesperson_news_show", json)
    }

    fun startRecordingClick(entrance: Int) {
        val json = JSONObject()
        json.put("recording_entrance", entrance)
        TrackManger.track("start_recording_click", json)
    }

    fun subtitleSwitchClick(switchResult: String) {
        val json = JSONObject()
        json.put("switch_result", switchResult)
        TrackManger.track("subtitle_switch_click", json)
    }

    fun switchVersionClick(versionName: String) {
        val json = JSONObject()
        json.put("target_version", versionName)
        TrackManger.track("switch_version_click", json)
    }

    fun talkingPhotoDefaultClick(
        photoAvatarClassSlug: String,
        photoAvatarId: String,
        photoAvatarSlug: String,
        entrance: String
    ) {
        val json = JSONObject()
        json.put("photo_avatar_class_slug", photoAvatarClassSlug)
        json.put("photo_avatar_id", photoAvatarId)
        json.put("photo_avatar_slug", photoAvatarSlug)
        json.put("enter_entrance", entrance)
        TrackManger.track("talkingphoto_default_click", json)
    }

    fun talkingPhotoDefaultUse(
        photoAvatarClassSlug: String,
        photoAvatarId: String,
        photoAvatarSlug: String,
        useDuration: Long,
        useFailureResult: String,
        entrance: String,
        useFailureCode: String?,
        useFailureInfo: String?
    ) {
        val json = JSONObject()
        json.put("photo_avatar_class_slug", photoAvatarClassSlug)
        json.put("photo_avatar_id", photoAvatarId)
        json.put("photo_avatar_slug", photoAvatarSlug)
        json.put("use_duration", useDuration)
        json.put("use_failure_result", useFailureResult)
        json.put("enter_entrance", entrance)
        // Failure code and info are omitted when null, so successful uses carry only the common
        // fields.
        if (useFailureCode != null) json.put("use_failure_code", useFailureCode)
        if (useFailureInfo != null) json.put("use_failure_info", useFailureInfo)
        TrackManger.track("talkingphoto_default_use", json)
    }

    /**
     * Sends an empty payload under the event name home_talkingphoto_click.
     */
    fun talkingPhotoEntranceClick() {
        val json = JSONObject()
        TrackManger.track("home_talkingphoto_click", json)
    }

    fun talkingPhotoExportClick(
        entrance: String,
        taskSource: String,
        duration: Long,
        size: Long,
        textContent: String,
        voiceId: String,
        voiceName: String,
        voiceDescription: String,
        photoAvatarClassSlug: String?,
        photoAvatarId: String?,
        photoAvatarSlug: String?
    ) {
        val json = JSONObject()
        json.put("talkingphoto_task_entrance", entrance)
        json.put("talkingphoto_task_source", taskSource)
        json.put("talkingphoto_duration", duration)
        // Divides by 1024 and scales by ten before rounding, giving tenths of that unit: size 1536
        // gives 1.5 * 10 = 15, and size 100 gives 0.98, which rounds to 1.
        json.put("video_size", (size / 1024.0 * 10).roundToLong())
        json.put("talkingphoto_text_content", textContent)
        json.put("talkingphoto_voice_id", voiceId)
        json.put("talkingphoto_voice_name", voiceName)
        json.put("talkingphoto_voice_description", voiceDescription)
        // With Android's JSONObject, put with a null value removes the key, so a null slug or id
        // leaves the field out of the event instead of sending JSON null.
        json.put("photo_avatar_class_slug", photoAvatarClassSlug)
        json.put("photo_avatar_id", photoAvatarId)
        json.put("photo_avatar_slug", photoAvatarSlug)
        TrackManger.track("talkingphoto_export_click", json)
    }

    fun talkingPhotoExportDone(
        entrance: String,
        source: String,
        loadingDuration: Int,
        videoTaskId: String,
        exportResult: String,
        videoTimeReal: Int,
        exportFailureReason: String?,
    ) {
        val json = JSONObject()
        json.put("talkingphoto_task_entrance", entrance)
        json.put("talkingphoto_task_source", source)
        json.put("export_loading_duration", loadingDuration)
        json.put("video_task_id", videoTaskId)
        json.put("export_result", exportResult)
        // Only failed exports are expected to carry a reason; null omits the key.
        if (exportFailureReason != null) json.put("export_failure_reason", exportFailureReason)
        json.put("video_time_real", videoTimeReal)
        TrackManger.track("talkingphoto_export_done", json)
    }

    fun talkingPhotoTaskSubmit(
        entrance: String,
        result: String,
        failureReason: String?,
        source: String,
        content: String,
        voiceId: String,
        voiceName: String,
        voiceDescription: String,
        duration: Long,
    ) {
        val json = JSONObject()
        json.put("talkingphoto_task_entrance", entrance)
        json.put("task_submit_result", result)
        json.put("talkingphoto_task_source", source)
        json.put("talkingphoto_text_content", content)
        json.put("talkingphoto_voice_id", voiceId)
        json.put("talkingphoto_voice_name", voiceName)
        json.put("talkingphoto_voice_description", voiceDescription)
        json.put("talkingphoto_duration", duration)
        // A null reason is omitted, but an empty string is still sent.
        if (failureReason != null) json.put("task_submit_failure_reason", failureReason)
        TrackManger.track("talkingphoto_task_submit", json)
    }

    fun talkingPhotoUpload(
        format: String,
        size: Long,
        time: Long,
        result: Boolean,
        failureReason: String?
    ) {
        val json = JSONObject()
        json.put("photo_upload_format", format)
        // Integer division truncates, so 1500 gives 1 and any size under 1024 gives 0.
        json.put("photo_upload_size", size / 1024)
        json.put("photo_upload_time", time)
        // The encoding is inverted: success is 0 and failure is 1, sent as a number.
        json.put("photo_upload_result", if (result) 0 else 1)
        // A null reason drops the key, so a successful upload normally carries no failure reason.
        json.put("photo_upload_failure_reason", failureReason)
        TrackManger.track("talkingphoto_upload", json)
    }

    fun talkingPhotoUploadClick(entrance: String) {
        val json = JSONObject()
        json.put("button_entrance", entrance)
        TrackManger.track("talkingphoto_page_upload_click", json)
    }

    fun talkingPhotoUploadFailure(
        fileSize: Int,
        width: Int,
        height: Int,
        failureReason: String?,
        straceInfo: String?
    ) {
        val json = JSONObject()
        json.put("photo_upload_file_size", fileSize)
        // Sent as a readable string such as "1080 * 1920", not as two numbers.
        json.put("photo_upload_size", "$width * $height")
        // Null reason or trace removes the corresponding key from the payload.
        json.put("photo_upload_failure_reason", failureReason)
        json.put("photo_upload_error_strace_info", straceInfo)
        TrackManger.track("talkingphoto_upload_failure", json)
    }

    fun talkingphotoWatermarkClick(entrance: String) {
        val json = JSONObject()
        json.put("talkingphoto_task_entrance", entrance)
        TrackManger.track("talkingphoto_watermark_click", json)
    }

    fun timeBenefitBuyClick(
        source: String?,
        vipClickType: String,
        userType: String,
        isWarning: Boolean,
        timeWant: Int,
        timeLefts: Int
    ) {
        val json = JSONObject()
        // A null source removes the key rather than taking the default used by timeBenefitResult.
        json.put("time_benefit_source", source)
        json.put("vip_click_type", vipClickType)
        json.put("user_type", userType)
        // Sent as a JSON boolean, not as 0/1.
        json.put("is_red_warning", isWarning)
        json.put("time_needed", timeWant)
        json.put("time_left", timeLefts)
        TrackManger.track("time_benefit_click", json)
    }

    fun timeBenefitConsumeClick(timeBenefitSource: String, isWarning: Boolean) {
        val json = JSONObject()
        json.put("time_benefit_source", timeBenefitSource)
        json.put("is_red_warning", isWarning)
        TrackManger.track("time_benefit_consume", json)
    }

    fun timeBenefitResult(source: String?, purchaseResult: String, vipType: String) {
        val json = JSONObject()
        // A null source falls back to "digital avatar" so this field is always present. In
        // timeBenefitBuyClick a null source instead drops the key.
        json.put("time_benefit_source", source ?: "digital avatar")
        json.put("purchase_result", purchaseResult)
        json.put("vip_type", vipType)
        TrackManger.track("time_benefit_result", json)
    }

    fun topicClick(topicCategory: String) {
        val json = JSONObject()
        json.put("topic_category", topicCategory)
        TrackManger.track("topic_click", json)
    }

    fun topicTabClick(topicCategory: String) {
        val json = JSONObject()
        json.put("topic_category", topicCategory)
        TrackManger.track("topic_tab_click", json)
    }
}
