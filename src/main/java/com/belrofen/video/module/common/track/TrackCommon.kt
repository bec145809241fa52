package com.belrofen.video.module.common.track

import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.track.value.AIVideoTranslateTaskEntity
import com.cydalin.drive.bean.GetDiskInfoResult
import org.json.JSONObject

/**
 * Every method builds a fresh `JSONObject` and hands it to `TrackManger.track` under a fixed event
 * name. The keys are the reporting schema, so renaming one changes what is received.
 */
object TrackCommon {

    private const val TAG = "TrackCommon"

    /**
     * Result codes used by the `result` string parameters: "0" means success and "1" means
     * failure.
     */
    const val FAIL = "1"
    const val SUCCESS = "0"

    // 云空间剩余大小（MB）
    private fun getCouldSpaceOver(): Long {
        val value = ARouter.getInstance().navigation(AccountService::class.java).instance()
            .cloudInfo.value as GetDiskInfoResult?
        if (value != null) {
            // Converts bytes to MB with integer division, since 1048576 = 1024 × 1024. For
            // example, 1572864 free bytes (1.5 MB) gives 1, and anything under 1 MB gives 0.
            return (value.total_size - value.used_size) / 1048576
        }
        // With no disk info loaded, this reports 0, the same value as a completely full space.
        return 0L
    }

    // 剩余时长
    private fun getTimeOver(): Long {
        val value = ARouter.getInstance().navigation(AccountService::class.java).instance()
            .bbaoPlanInfo.value as BBaoPlanData?
        if (value != null) {
            return value.total_duration - value.used_duration
        }
        // With no plan info loaded, this reports 0, the same value as a fully used plan. The
        // result is in the plan's own duration units.
        return 0L
    }

    /**
     * 展示弹窗
     *
     */
    fun activityPopup(popupType: Int) {
        val params = JSONObject()
        // Sent as a string, not a number, so the receiver sees "3" rather than 3.
        params.put("popup_type", popupType.toString())
        TrackManger.track("event_popup", params)
    }

    /**
     * 弹窗点击
     * */
    fun activityPopupClick(popupType: Int, popupAction: Int) {
        val params = JSONObject()
        params.put("popup_type", popupType.toString())
        params.put("popup_action", popupAction.toString())
        TrackManger.track("popup_click", params)
    }

    /** 代理授权
     *
     * inviteCode:授权码
     * */
    fun agencyAuthorization(inviteCode: String) {
        val params = JSONObject()
        params.put("invitation_code", inviteCode)
        TrackManger.track("agency_authorization", params)
    }

    /**
     *  "群组点击"
     *  */
    fun aiCommunityEntryClick() {
        val params = JSONObject()
        // An empty object is passed rather than null, so the event carries no properties.
        TrackManger.track("group_click", params)
    }

    /** ai本地化翻译点击
     *
     * originLanguage:原音频语言
     * ttsType:tts类型
     * isTranslateSubtitles:是否翻译字幕
     * isKeepBGM:是否保留背景音/静音
     * */
    fun aiLocalizationTranslateClick(
        originLanguage: String, ttsType: String,
        isTranslateSubtitles: Boolean, isKeepBGM: Boolean,
    ) {
        val params = JSONObject()
        params.put("Original_video_language", originLanguage)
        params.put("tts_type", ttsType)
        // These flags are stored as JSON booleans, not as "0"/"1" strings like the result fields.
        params.put("is_translate_subtitles", isTranslateSubtitles)
        params.put("is_keep_BGM", isKeepBGM)
        TrackManger.track("ai_localization_translate_click", params)
    }

    /**  ai本地化翻译任务结束
     * */
    fun aiLocalizationTranslateTaskDone(
        taskEntity: AIVideoTranslateTaskEntity,
        duration: Long,
        result: String,
        aiLocalizationFailureReason: String?,
    ) {
        val params = JSONObject()
        params.put("Original_video_language", taskEntity.originLanguage)
        params.put("tts_type", taskEntity.ttsType)
        params.put("is_translate_subtitles", taskEntity.isTranslateSubtitles)
        params.put("is_keep_BGM", taskEntity.isKeepBGM)
        params.put("ai_localization_duration", duration)
        params.put("ai_localization_result", result)
        // When the reason is null the key is omitted. An empty string is still sent.
        aiLocalizationFailureReason?.let {
            params.put("ai_localization_failure_reason", aiLocalizationFailureReason)
        }
        TrackManger.track("ai_localization_translate_task_done", params)
    }

    /** ai本地化翻译任务提交
     *
     * aiLocalizationTime:整个任务耗时(毫秒数）
     * result:任务结果(0（成功）1（失败）)
     * sttTaskDuration:stt任务耗时(毫秒数）
     * sttTaskResult:stt任务结果(0（成功）1（失败）)
     * sttContent:stt任务内容
     * videoType:影片类型
     * aiLocalizationTranslateTaskFailureReason:任务失败原因
     * */
    fun aiLocalizationTranslateTaskSubmit(
        aiLocalizationTime: Long, result: String,
        sttTaskDuration: Long, sttTaskResult: String,
        sttContent: String, videoType: String,
        aiLocalizationTranslateTaskFailureReason: String?,
    ) {
        val params = JSONObject()
        params.put("ai_localization_translate_task_duration", aiLocalizationTime)
        params.put("ai_localization_translate_task_result", result)
        params.put("stt_task_duration", sttTaskDuration)
        params.put("stt_task_result", sttTaskResult)
        params.put("stt_content", sttContent)
        params.put("video_type", videoType)
        // When the reason is null the key is omitted. An empty string is still sent.
        aiLocalizationTranslateTaskFailureReason?.let {
            params.put(
                "ai_localization_translate_task_failure_reason",
                aiLocalizationTranslateTaskFailureReason
            )
        }
        TrackManger.track("ai_localization_translate_task_submit", params)
    }

    /**ai本地化上传任务结束
     * uploadTime:	上传耗时
     * uploadSize:	上传文件大小
     * aiLocalizationUploadDuration:	任务执行总耗时
     * uploadResult:	任务执行结果
     * aiLocalizationUploadFailureReason:	任务失败原因
     * */
    fun aiLocalizationUploadTaskDone(
        uploadTime: Long, uploadSize: Long, aiLocalizationUploadDuration: Long,
        uploadResult: String, aiLocalizationUploadFailureReason: String?,
    ) {
        val params = JSONObject()
        params.put("ai_localization_upload_time", uploadTime)
        params.put("ai_localization_upload_size", uploadSize)
        params.put("ai_localization_upload_duration", aiLocalizationUploadDuration)
        params.put("ai_localization_upload_result", uploadResult)
        // When the reason is null the key is omitted. An empty string is still sent.
        aiLocalizationUploadFailureReason?.let {
            params.put("ai_localization_upload_failure_reason", aiLocalizationUploadFailureReason)
        }
        TrackManger.track("ai_localization_upload_task_done", params)
    }

    /** ai本地化上传任务提交
     *
     * videoTime:视频时长
     * videoSize:视频大小
     * */
    fun aiLocalizationUploadTaskSubmit(videoTime: Long, videoSize: Long) {
        val params = JSONObject()
        params.put("video_time", videoTime)
        params.put("video_size", videoSize)
        TrackManger.track("ai_localization_upload_task_submit", params)
    }

    /**
     * ai 影片剪辑视频制作
     * */

    /** ai影片剪辑视频制作点击
     * taskId 任务ID
     * */
    fun aiMontageVideoTaskClick(taskId: String) {
        val params = JSONObject()
        params.put("taskid", taskId)
        TrackManger.track("ai_montage_video_task_click", params)
    }

    /** ai影片剪辑视频制作任务提交
     * taskId 任务ID
     * aiMontageVideoEditSceneNum 分镜数
     * aiMontageVideoEditMediaSceneNum 图像或视频分镜数
     * */
    fun aiMontageVideoTaskSubmit(
        taskId: String, aiMontageVideoEditSceneNum: Int,
        aiMontageVideoEditMediaSceneNum: Int,
    ) {
        val params = JSONObject()
        params.put("taskid", taskId)
        params.put("ai_montage_video_edit_scene_num", aiMontageVideoEditSceneNum)
        params.put("ai_montage_video_edit_media_scene_num", aiMontageVideoEditMediaSceneNum)
        TrackManger.track("ai_montage_video_task_submit", params)
    }

    /**
     * ai脚本
     * aiScriptEntrance:脚本生成入口
     * step:脚本生成步骤
     * */
    fun aiScript(
        aiScriptEntrance: Int, step: String, scriptTextInfo: String?,
        aiScriptFunction: String?, aiScriptFail: String?, scriptTextResult: String?,
    ) {
        val params = JSONObject()
        params.put("ai_script_entrance", aiScriptEntrance)
        params.put("ai_script_step", step)
        // Each optional field is added only when non-null, so one event name covers every step,
        // with different key sets.
        scriptTextInfo?.let {
            params.put("ai_script_text_info", scriptTextInfo)
        }
        aiScriptFunction?.let {
            params.put("ai_script_function", aiScriptFunction)
        }
        aiScriptFail?.let {
            params.put("ai_script_fail", aiScriptFail)
        }
        scriptTextResult?.let {
            params.put("ai_scrip_text_result", scriptTextResult)
        }
        TrackManger.track("ai_script", params)
    }

    /**
     * Set once, when this object is first initialized. It is private and nothing in this object
     * reassigns it, so the default `aiScriptTime` of `aiScriptDone` always counts from that first
     * access, not from the start of any particular script task.
     */
    private var startAIScriptDoneTime = System.currentTimeMillis()

    //ai脚本结束  未传aiScriptTime时，根据开始打点记录的时间自动计算时间。
    fun aiScriptDone(
        result: String,
        aiScriptReason: String? = null,
        aiScriptTime: Long = System.currentTimeMillis() - startAIScriptDoneTime,
    ) {
        val params = JSONObject()
        params.put("ai_script_task_result", result)
        // The reason is attached only when the result equals the `FAIL` value "1". A reason passed
        // with a success result, or with any other string, is silently dropped.
        if (result == "1" && aiScriptReason != null) {
            params.put("ai_script_task_reason", aiScriptReason)
        }
        params.put("ai_script_task_duration", aiScriptTime)
        TrackManger.track("ai_script_done", params)
    }

    //ai脚本反馈
    fun aiScriptFeedback(video_type: String, video_platform: String) {
        val params = JSONObject()
        params.put("video_type", video_type)
        params.put("video_platform", video_platform)
        TrackManger.track("ai_script_feedback", params)
    }

    /** AI对话脚本生成
     * script_style 为空时不上报
     * */
    fun aiScriptGenerate(
        languageName: String?, script_style: String, languageNumber: String?,
        script_selling_point: String,
    ) {
        val params = JSONObject()
        // `JSONObject.put` with a null value removes the key, so a null `languageName` leaves
        // `script_language` out of the event rather than sending JSON null.
        params.put("script_language", languageName)
        // An empty style is left out entirely instead of being sent as "".
        if (script_style.isNotEmpty()) {
            params.put("script_style", script_style)
        }
        // A null `languageNumber` likewise drops `script_name` from the payload.
        params.put("script_name", languageNumber)
        params.put("script_selling_point", script_selling_point)
        TrackManger.track("ai_script_generate", params)
    }

    //AI对话脚本生成结果
    fun aiScriptGenerateResult(generate_result: String, generate_content: String) {
        val params = JSONObject()
        params.put("generate_result", generate_result)
        params.put("generate_content", generate_content)
        TrackManger.track("generate_result", params)
    }

    //AI对话创建页面统计上报
    fun aiScriptPageCreate(
        duration: Long,
        result: String,
        event_additional_failure_code: String?,
        event_additional_failure_info: String?,
    ) {
        val params = JSONObject()
        params.put("use_duration", duration)
        params.put("use_failure_result", result)
        event_additional_failure_code?.let {
            params.put("use_failure_code", event_additional_failure_code)
        }
        event_additional_failure_info?.let {
            params.put("use_failure_info", event_additional_failure_info)
        }
        TrackManger.track("ai_script_pagecreate", params)
    }

    //AI 脚本 评分显示
    fun aiScriptRatingShow(ratingSource: Int) {
        val params = JSONObject()
        // The source marker is fixed at "1" for every AI script rating.
        params.put("rating_from", "1")
        params.put("rating_source", ratingSource)
        TrackManger.track("rating_show", params)
    }

    //AI 脚本 评分提交
    fun aiScriptRatingSubmit(startRise: Int, comment: String, ratingSource: Int) {
        val params = JSONObject()
        // Sent as a string, while `aiScriptRatingShow` sends `rating_source` as a number.
        params.put("start_rise", startRise.toString())
        params.put("rating_from", "1")
        params.put("rating_comment", comment)
        params.put("rating_source", ratingSource.toString())
        TrackManger.track("rating_submit", params)
    }

    /**
     * AI 脚本创作点击结果按钮
     * resultButtonClick:按钮文本
     * */
    fun aiScriptResultClick(resultButtonClick: String) {
        val params = JSONObject()
        params.put("result_button_click", resultButtonClick)
        TrackManger.track("ai_script_result_click", params)
    }


    /** 点击ai本地化入口*/
    fun aiTranslationEntranceClick() {
        val params = JSONObject()
        TrackManger.track("ai_localization_click", params)
    }

    /** ai翻译反馈结果
     *
     * videoType:影片类型
     * dissatisfiedReason:	不满意原因主题
     * advice:其他建议
     * */
    fun aiTranslationFeedback(
        videoType: String,
        dissatisfiedReason: String,
        advice: String,
    ) {
        val params = JSONObject()
        params.put("video_type", videoType)
        params.put("dissatisfied_reason", dissatisfiedReason)
        params.put("other_recommendations", advice)
        TrackManger.track("ai_localization_feedback", params)
    }

    /** ai成片结果页点击
     * btnName:按钮文案
     * */
    fun aiVideoBtnClick(btnName: String) {
        val params = JSONObject()
        params.put("icon_name", btnName)
        // This shares the event name "ai_video_page_click" with `aiVideoPageClick`, which uses the
        // key `click` instead of `icon_name`. The two are told apart only by their keys.
        TrackManger.track("ai_video_page_click", params)
    }

    //AI成片页面反馈
    fun aiVideoFeedback(videoType: String, advice: String) {
        val params = JSONObject()
        params.put("video_type", videoType)
        params.put("ai_video_advice", advice)
        TrackManger.track("ai_video_feedback", params)
    }

    /**
     * ai脚本生成视频
     * result:生成结果
     * generateText:任务生成的文本内容
     * langCode:生成语种
     * avatarId:头像ID
     * ttsId:TTS_ID
     * templateId:模板ID
     * failureReason 失败原因
     * failureDes:	失败描述
     */
    fun aiVideoGenerate(
        result: Int, generateText: String,
        generateDuration: Long, langCode: String,
        avatarId: String, ttsId: String,
        templateId: String, failureReason: String,
        failureDes: String,
    ) {
        val params = JSONObject()
        params.put("video_generate_result", result)
        params.put("video_generate_textinfo", generateText)
        params.put("video_generate_duration", generateDuration)
        params.put("video_generate_language", langCode)
        params.put("video_generate_avatar_id", avatarId)
        params.put("video_generate_tts_id", ttsId)
        params.put("video_generate_template_id", templateId)
        // Failure fields are always sent, even on success, so callers pass empty strings when
        // there is no failure.
        params.put("video_generate_failure_reason", failureReason)
        params.put("video_generate_failure_des", failureDes)
        TrackManger.track("ai_video_generate", params)
    }

    /**
     * ai成片页面点击
     * */
    fun aiVideoPageClick(click: String) {
        val params = JSONObject()
        params.put("click", click)
        TrackManger.track("ai_video_page_click", params)
    }

    //成片 项目结果上报
    fun aiVideoProject(project_result: String, project_ratio: String) {
        val params = JSONObject()
        params.put("project_result", project_result)
        params.put("project_ratio", project_ratio)
        TrackManger.track("ai_video_project", params)
    }

    fun aiVideoScriptGenerate(
        taskId: String,
        title: String,
        text: String,
        thinkTime: Long,
        scriptGenerateTime: Long,
        aiScriptResult: String,
        aiScriptFailureReason: String?,
    ) {
        val params = JSONObject()
        params.put("taskid", taskId)
        params.put("title", title)
        params.put("text", text)
        params.put("script_think_duration", thinkTime)
        params.put("script_generate_duration", scriptGenerateTime)
        params.put("ai_script_result", aiScriptResult)
        aiScriptFailureReason?.let {
            // Both null and empty reasons are skipped, so the key appears only when there is text
            // to report.
            if (it.isNotEmpty()) {
                params.put("ai_script_failure_reason", it)
            }
        }
        TrackManger.track("ai_video_script_generate", params)
    }

    fun aiVideoScriptSubmit(
        taskId: String, topic: String, keypoint: String, wordLimit: String,
        name_introduction: Boolean?, industry: Boolean?, style: Boolean?,
        story: Boolean?, company: Boolean?, product: Boolean?,
        aiScriptResult: Boolean?, aiScriptFailureReason: String?,
    ) {
        val params = JSONObject()
        params.put("taskid", taskId)
        params.put("topic", topic)
        params.put("keypoint", keypoint)
        params.put("word_limit", wordLimit)
        // Each of these flags is sent only when non-null. An absent key means "not given", while
        // false is still reported.
        name_introduction?.let {
            params.put("name_introduction", it)
        }
        industry?.let {
            params.put("industry", it)
        }
        style?.let {
            params.put("style", it)
        }
        story?.let {
            params.put("story", it)
        }
        company?.let {
            params.put("company", it)
        }
        product?.let {
            params.put("product", it)
        }
        // Null and false both map to "1" (failure), and only an explicit true reports "0".
        params.put("task_submit_result", if (aiScriptResult == true) "0" else "1")
        aiScriptFailureReason?.let {
            // Empty reasons are skipped as well as null ones.
            if (it.isNotEmpty()) {
                params.put("task_submit_failure_reason", it)
            }
        }
        TrackManger.track("ai_video_script_submit", params)
    }

}
