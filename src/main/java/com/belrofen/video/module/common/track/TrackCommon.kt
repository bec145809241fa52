/*
 * Builds analytics events and hands each one to TrackManger.track. Most public functions create a
 * fresh JSONObject, copy their arguments under fixed snake_case keys, and send it under one event
 * name; along the way they often turn booleans into "0"/"1" strings and skip null or empty values.
 * Many events have two overloads: a typed one, and one taking Any? values that goes through
 * trackNamed, which drops nulls. Shared state is limited to a few mutable start times, read when
 * aiScriptDone and scriptTranslation compute durations, and the account lookups that
 * enterVipPurchasePage falls back on. On Android, JSONObject.put with a null value removes the
 * key, so many nullable fields simply vanish from the payload.
 */
package com.belrofen.video.module.common.track

import com.alibaba.android.arouter.launcher.ARouter
import app.logging.AppLogger
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.track.value.AIVideoTranslateTaskEntity
import org.json.JSONObject
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum.HUMAN
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum.IMAGE
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum.VIDEO
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.MaskEntity.Type.CIRCLE
import com.belrofen.video.module.common.project.MaskEntity.Type.HEART
import com.belrofen.video.module.common.project.MaskEntity.Type.RECTANGLE
import org.json.JSONException
import android.text.TextUtils
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import kotlin.math.roundToLong
import android.annotation.SuppressLint
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.track.value.SearchEntrance
import java.text.SimpleDateFormat
import java.util.Date
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.omp.SaleMode
import kotlinx.parcelize.Parcelize

object TrackCommon {

    /**
     * Tag for the debug lines written through logger. Only appLaunch, appQuit and codeGetClick log
     * anything through it.
     */
    private const val TAG = "TrackCommon"

    /**
     * Result codes used by exportPublic: "0" for success and "1" for failure. This is the same
     * string convention that many other events here write inline with if/else.
     */
    const val FAIL = "1"
    const val SUCCESS = "0"

    /**
     * Key names shared by uploadResultTrack and trainResultTrack. Keeping them here keeps the
     * upload and training events on the same spelling.
     */
    private const val PARAM_NAME_UPLOAD_RESULT = "upload_result"
    private const val PARAM_NAME_UPLOAD_ERROR = "upload_error"
    private const val PARAM_NAME_UPLOAD_TYPE = "upload_type"
    private const val PARAM_NAME_UPLOAD_ASSET_TYPE = "upload_asset_type"
    private const val PARAM_NAME_UPLOAD_DURATION = "upload_duration"
    private const val PARAM_NAME_TRAIN_RESULT = "train_result"
    private const val PARAM_NAME_TRAIN_ERROR = "train_error"
    private const val PARAM_NAME_AVATAR_ID = "avatar_id"

    /**
     * Because the function is inline, the lambda is inlined at each call site. The message is
     * still built on every call, since msg() is evaluated before AppLogger.debug runs, whatever
     * log level is active.
     */
    private inline fun logger(msg: () -> String) = AppLogger.debug(TAG, msg())

    // 云空间剩余大小（MB）
    private fun getCloudSpaceOver(): Long {
        // Resolves AccountService through ARouter on every call and reads the current cloud info.
        // A null value means nothing has been loaded yet, and the function then returns 0.
        val value = ARouter.getInstance().navigation(AccountService::class.java).instance()
            .cloudInfo.value
        if (value != null) {
            // Integer division drops any partial unit. For example, total 10,485,760 minus used
            // 3,145,728 gives 7,340,032, and dividing by 1,048,576 gives 7. A negative difference
            // stays negative.
            return (value.total_size - value.used_size) / 1048576
        }
        return 0L
    }

    // 剩余时长
    private fun getTimeOver(): Long {
        // Same ARouter lookup as getCloudSpaceOver, but for the plan's duration fields. It returns
        // 0 when no plan info has been loaded.
        val value = ARouter.getInstance().navigation(AccountService::class.java).instance()
            .bbaoPlanInfo.value
        if (value != null) {
            // The remaining duration is total minus used, converted with toLong so both helpers
            // return Long. No unit conversion happens here.
            return (value.total_duration - value.used_duration).toLong()
        }
        return 0L
    }

    /**
     * 展示弹窗
     *
     */
    fun activityPopup(popupType: Int) {
        // Each call builds its own JSONObject, so concurrent callers never share a payload.
        val params = JSONObject()
        // The popup type is sent as a string, so 3 becomes "3" and matches the popup_type written
        // by activityPopupClick.
        params.put("popup_type", popupType.toString())
        // The event name event_popup differs from the function name. Analytics queries must use
        // the string here, not the Kotlin name.
        TrackManger.track("event_popup", params)
    }

    /**
     * 弹窗点击
     * */
    fun activityPopupClick(popupType: Int, popupAction: Int) {
        // The show and click events both stringify popup_type, so a click can be paired with the
        // show that came before it.
        val params = JSONObject()
        params.put("popup_type", popupType.toString())
        // The action is stringified like the type. For example, type 2 with action 1 sends
        // {"popup_type":"2","popup_action":"1"}.
        params.put("popup_action", popupAction.toString())
        TrackManger.track("popup_click", params)
    }

    /** 代理授权
     *
     * inviteCode:授权码
     * */
    fun agencyAuthorization(inviteCode: String) {
        val params = JSONObject()
        // The code is forwarded as given. An empty string still produces the key, because only a
        // null value would remove it.
        params.put("invitation_code", inviteCode)
        TrackManger.track("agency_authorization", params)
    }

    /**
     *  "群组点击"
     *  */
    fun aiCommunityEntryClick() {
        // An empty object is still passed, so the event carries only what TrackManger itself adds.
        val params = JSONObject()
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
        originLanguage: String = "", ttsType: String = "",
        isTranslateSubtitles: Boolean = false, isKeepBGM: Boolean = false,
    ) {
        // With the defaults, a call that passes only some of these still sends all four keys,
        // filled with empty strings or false rather than left out.
        val params = JSONObject()
        // The key starts with a capital O. It matches the key in the typed
        // aiLocalizationTranslateTaskDone, so the click and done events can be compared.
        params.put("Original_video_language", originLanguage)
        params.put("tts_type", ttsType)
        // Booleans are stored as JSON booleans here, not as the "0"/"1" strings used by events
        // such as createBlankProject.
        params.put("is_translate_subtitles", isTranslateSubtitles)
        params.put("is_keep_BGM", isKeepBGM)
        TrackManger.track("ai_localization_translate_click", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiLocalizationTranslateClick(
        lang: Any? = null,
        voice: Any? = null,
        subtitle: Any? = null,
        bgmKeep: Any? = null,
    ) = trackNamed(
        "ai_localization_translate_click",
        "lang" to lang,
        "voice" to voice,
        "subtitle" to subtitle,
        "bgm_keep" to bgmKeep,
    )

    /**  ai本地化翻译任务结束
     * */
    fun aiLocalizationTranslateTaskDone(
        taskEntity: AIVideoTranslateTaskEntity,
        duration: Long = 0L,
        result: String = "",
        aiLocalizationFailureReason: String? = null,
    ) {
        // The four settings are read from the task entity rather than passed in, so the done event
        // repeats exactly the keys of the matching click event.
        val params = JSONObject()
        params.put("Original_video_language", taskEntity.originLanguage)
        params.put("tts_type", taskEntity.ttsType)
        params.put("is_translate_subtitles", taskEntity.isTranslateSubtitles)
        params.put("is_keep_BGM", taskEntity.isKeepBGM)
        // Duration and result are written even at their defaults, so a caller that omits them
        // sends 0 and "" rather than leaving the keys out.
        params.put("ai_localization_duration", duration)
        params.put("ai_localization_result", result)
        // The failure reason is added only when it is non-null. An empty string is still sent,
        // because only null skips the put.
        aiLocalizationFailureReason?.let {
            params.put("ai_localization_failure_reason", aiLocalizationFailureReason)
        }
        TrackManger.track("ai_localization_translate_task_done", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiLocalizationTranslateTaskDone(
        translateTask: Any? = null,
        exportTime: Any? = null,
        result: Any? = null,
        failReason: Any? = null,
    ) = trackNamed(
        "ai_localization_translate_task_done",
        "translate_task" to translateTask,
        "export_time" to exportTime,
        "result" to result,
        "fail_reason" to failReason,
    )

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
        aiLocalizationTime: Long = 0L, result: String = "",
        sttTaskDuration: Long = 0L, sttTaskResult: String = "",
        sttContent: String = "", videoType: String = "",
        aiLocalizationTranslateTaskFailureReason: String? = null,
    ) {
        // Every timing and result field is written unconditionally. Durations are in milliseconds,
        // and results use "0" for success and "1" for failure, as the KDoc above lists.
        val params = JSONObject()
        params.put("ai_localization_translate_task_duration", aiLocalizationTime)
        params.put("ai_localization_translate_task_result", result)
        params.put("stt_task_duration", sttTaskDuration)
        params.put("stt_task_result", sttTaskResult)
        params.put("stt_content", sttContent)
        params.put("video_type", videoType)
        // The reason key is added only for a non-null reason. A caller reporting success leaves it
        // null and the key is absent.
        aiLocalizationTranslateTaskFailureReason?.let {
            params.put(
                "ai_localization_translate_task_failure_reason",
                aiLocalizationTranslateTaskFailureReason
            )
        }
        TrackManger.track("ai_localization_translate_task_submit", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiLocalizationTranslateTaskSubmit(
        period: Any? = null,
        taskResult: Any? = null,
        taskDuration: Any? = null,
        sttResult: Any? = null,
        sttContent: Any? = null,
        enterType: Any? = null,
        failReason: Any? = null,
    ) = trackNamed(
        "ai_localization_translate_task_submit",
        "period" to period,
        "task_result" to taskResult,
        "task_duration" to taskDuration,
        "stt_result" to sttResult,
        "stt_content" to sttContent,
        "enter_type" to enterType,
        "fail_reason" to failReason,
    )

    /**ai本地化上传任务结束
     * uploadTime:	上传耗时
     * uploadSize:	上传文件大小
     * aiLocalizationUploadDuration:	任务执行总耗时
     * uploadResult:	任务执行结果
     * aiLocalizationUploadFailureReason:	任务失败原因
     * */
    fun aiLocalizationUploadTaskDone(
        uploadTime: Long = 0L, uploadSize: Long = 0L, aiLocalizationUploadDuration: Long = 0L,
        uploadResult: String = "", aiLocalizationUploadFailureReason: String? = null,
    ) {
        // Upload time, size, total duration and result are always written, with zeros and an empty
        // string as the defaults.
        val params = JSONObject()
        params.put("ai_localization_upload_time", uploadTime)
        params.put("ai_localization_upload_size", uploadSize)
        params.put("ai_localization_upload_duration", aiLocalizationUploadDuration)
        params.put("ai_localization_upload_result", uploadResult)
        // As in the other done events, only a non-null reason adds the failure key.
        aiLocalizationUploadFailureReason?.let {
            params.put("ai_localization_upload_failure_reason", aiLocalizationUploadFailureReason)
        }
        TrackManger.track("ai_localization_upload_task_done", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiLocalizationUploadTaskDone(
        videoDuration: Any? = null,
        videoSize: Any? = null,
        uploadSpeed: Any? = null,
        uploadState: Any? = null,
        failReason: Any? = null,
    ) = trackNamed(
        "ai_localization_upload_task_done",
        "video_duration" to videoDuration,
        "video_size" to videoSize,
        "upload_speed" to uploadSpeed,
        "upload_state" to uploadState,
        "fail_reason" to failReason,
    )

    /** ai本地化上传任务提交
     *
     * videoTime:视频时长
     * videoSize:视频大小
     * */
    fun aiLocalizationUploadTaskSubmit(videoTime: Long, videoSize: Long) {
        // Time and size are sent as raw Long values with no unit conversion, unlike
        // uploadDigitalHumanTaskSubmit, which divides before sending.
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
        // The task id goes under "taskid" with no underscore. aiMontageVideoTaskSubmit,
        // aiVideoScriptGenerate, aiVideoScriptSubmit and montageVideoGenerate use the same key, so
        // the events can be joined on it.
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
        // Both scene counts are written as ints. The media count is a subset figure taken from the
        // caller, not derived here.
        val params = JSONObject()
        params.put("taskid", taskId)
        params.put("ai_montage_video_edit_scene_num", aiMontageVideoEditSceneNum)
        // No check ties the two counts together. A media count larger than the scene count is sent
        // as given.
        params.put("ai_montage_video_edit_media_scene_num", aiMontageVideoEditMediaSceneNum)
        TrackManger.track("ai_montage_video_task_submit", params)
    }

    /**
     * ai脚本
     * aiScriptEntrance:脚本生成入口
     * step:脚本生成步骤
     * */
    fun aiScript(
        aiScriptEntrance: Int = 0, step: String = "", scriptTextInfo: String? = null,
        aiScriptFunction: String? = null, aiScriptFail: String? = null, scriptTextResult: String? = null,
    ) {
        // Entrance and step are written on every call. The four nullable fields are added only
        // when given, so one event name covers several steps, each with its own extra fields.
        val params = JSONObject()
        params.put("ai_script_entrance", aiScriptEntrance)
        params.put("ai_script_step", step)
        // Each optional field uses let on a null check. An empty string still produces its key;
        // only null leaves it out.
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

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiScript(
        entrance: Any? = null,
        isGenerate: Any? = null,
        sellingPoint: Any? = null,
        side: Any? = null,
        content: Any? = null,
        failedReason: Any? = null,
        enterType: Any? = null,
        scriptType: Any? = null,
        funcType: Any? = null,
        resultType: Any? = null,
        transFormText: Any? = null,
        choicesSub: Any? = null,
    ) = trackNamed(
        "ai_script",
        "entrance" to entrance,
        "is_generate" to isGenerate,
        "selling_point" to sellingPoint,
        "side" to side,
        "content" to content,
        "failed_reason" to failedReason,
        "enter_type" to enterType,
        "script_type" to scriptType,
        "func_type" to funcType,
        "result_type" to resultType,
        "trans_form_text" to transFormText,
        "choices_sub" to choicesSub,
    )


    //ai脚本结束  未传aiScriptTime时，根据开始打点记录的时间自动计算时间。
    fun aiScriptDone(
        result: String = "",
        aiScriptReason: String? = null,
        aiScriptTime: Long = System.currentTimeMillis() - startAIScriptDoneTime,
    ) {
        // With the default argument, the duration is taken when the call is made. For example, a
        // start set at 50,000 ms and a call at 53,200 ms send 3,200.
        val params = JSONObject()
        params.put("ai_script_task_result", result)
        // The reason is written only when the result is exactly "1" and a reason was supplied. A
        // reason passed with result "0", or with the default empty result, is dropped.
        if (result == "1" && aiScriptReason != null) {
            params.put("ai_script_task_reason", aiScriptReason)
        }
        // If startAIScriptDoneTime was never reset, it still holds the time TrackCommon was first
        // loaded, so the default duration covers everything since then.
        params.put("ai_script_task_duration", aiScriptTime)
        TrackManger.track("ai_script_done", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiScriptDone(
        result: Any? = null,
        errDesc: Any? = null,
    ) = trackNamed(
        "ai_script_done",
        "result" to result,
        "err_desc" to errDesc,
    )

    //ai脚本反馈
    fun aiScriptFeedback(video_type: String, video_platform: String) {
        // Both values are sent as given, with no empty or null check, because they are non-null
        // Strings.
        val params = JSONObject()
        params.put("video_type", video_type)
        params.put("video_platform", video_platform)
        TrackManger.track("ai_script_feedback", params)
    }

    /** AI对话脚本生成
     * script_style 为空时不上报
     * */
    fun aiScriptGenerate(
        languageName: String? = null, script_style: String = "", languageNumber: String? = null,
        script_selling_point: String = "",
    ) {
        // A null languageName or languageNumber removes its key, because JSONObject.put with a
        // null value deletes the mapping.
        val params = JSONObject()
        params.put("script_language", languageName)
        // script_style is treated differently from the other fields: an empty string leaves it
        // out, while the default empty selling point is still sent.
        if (script_style.isNotEmpty()) {
            params.put("script_style", script_style)
        }
        params.put("script_name", languageNumber)
        params.put("script_selling_point", script_selling_point)
        TrackManger.track("ai_script_generate", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiScriptGenerate(
        side: Any? = null,
        content: Any? = null,
    ) = trackNamed(
        "ai_script_generate",
        "side" to side,
        "content" to content,
    )

    //AI对话脚本生成结果
    fun aiScriptGenerateResult(generate_result: String, generate_content: String) {
        // Sent under the event name generate_result, which is also the key of its first field.
        // Queries must use this exact string.
        val params = JSONObject()
        params.put("generate_result", generate_result)
        params.put("generate_content", generate_content)
        TrackManger.track("generate_result", params)
    }

    //AI对话创建页面统计上报
    fun aiScriptPageCreate(
        duration: Long = 0L,
        result: String = "",
        event_additional_failure_code: String? = null,
        event_additional_failure_info: String? = null,
    ) {
        // Duration and result are always present. The two failure fields are added only when
        // non-null, so a successful page creation carries neither.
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
        // rating_from is fixed to "1" in both rating events. Here rating_source stays an Int,
        // while aiScriptRatingSubmit sends it as a string.
        val params = JSONObject()
        params.put("rating_from", "1")
        params.put("rating_source", ratingSource)
        TrackManger.track("rating_show", params)
    }

    //AI 脚本 评分提交
    fun aiScriptRatingSubmit(startRise: Int, comment: String, ratingSource: Int) {
        // Star count and source are stringified. For example, 4 stars from source 2 give
        // "start_rise":"4" and "rating_source":"2".
        val params = JSONObject()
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
    fun aiScriptResultClick(resultButtonClick: String = "") {
        // With the default, the event still carries result_button_click as an empty string.
        val params = JSONObject()
        params.put("result_button_click", resultButtonClick)
        TrackManger.track("ai_script_result_click", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun aiScriptResultClick(
        label: Any? = null,
    ) = trackNamed(
        "ai_script_result_click",
        "label" to label,
    )


    /** 点击ai本地化入口*/
    fun aiTranslationEntranceClick() {
        // Sends the same event name as aiLocalizationClick, which goes through the no-payload
        // track overload instead of an empty object.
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
        // All three feedback values are written even when empty. The advice goes under
        // other_recommendations.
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
        // Shares the event name ai_video_page_click with aiVideoPageClick but reports under
        // icon_name instead of click. A query for this event has to read both keys.
        val params = JSONObject()
        params.put("icon_name", btnName)
        TrackManger.track("ai_video_page_click", params)
    }

    //AI成片页面反馈
    fun aiVideoFeedback(videoType: String, advice: String) {
        // Both values are sent as given, with no empty checks.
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
        // All nine values are written unconditionally. On success, callers still pass strings for
        // the failure fields, and those are sent as they are.
        val params = JSONObject()
        params.put("video_generate_result", result)
        params.put("video_generate_textinfo", generateText)
        params.put("video_generate_duration", generateDuration)
        params.put("video_generate_language", langCode)
        params.put("video_generate_avatar_id", avatarId)
        params.put("video_generate_tts_id", ttsId)
        params.put("video_generate_template_id", templateId)
        params.put("video_generate_failure_reason", failureReason)
        params.put("video_generate_failure_des", failureDes)
        TrackManger.track("ai_video_generate", params)
    }

    /**
     * ai成片页面点击
     * */
    fun aiVideoPageClick(click: String) {
        // The same event as aiVideoBtnClick, but the label goes under click.
        val params = JSONObject()
        params.put("click", click)
        TrackManger.track("ai_video_page_click", params)
    }

    //成片 项目结果上报
    fun aiVideoProject(project_result: String, project_ratio: String) {
        // Result and ratio are plain strings, sent without conversion.
        val params = JSONObject()
        params.put("project_result", project_result)
        params.put("project_ratio", project_ratio)
        TrackManger.track("ai_video_project", params)
    }

    /**
     * Reports one script generation. Every text and timing field is sent, with "" and 0 as
     * defaults. Only the failure reason is conditional.
     */
    fun aiVideoScriptGenerate(
        taskId: String = "",
        title: String = "",
        text: String = "",
        thinkTime: Long = 0L,
        scriptGenerateTime: Long = 0L,
        aiScriptResult: String = "",
        aiScriptFailureReason: String? = null,
    ) {
        val params = JSONObject()
        params.put("taskid", taskId)
        params.put("title", title)
        params.put("text", text)
        params.put("script_think_duration", thinkTime)
        params.put("script_generate_duration", scriptGenerateTime)
        params.put("ai_script_result", aiScriptResult)
        // The reason is added only when it is both non-null and non-empty. A caller passing "" on
        // success adds nothing, the same as passing null.
        aiScriptFailureReason?.let {
            if (it.isNotEmpty()) {
                params.put("ai_script_failure_reason", it)
            }
        }
        TrackManger.track("ai_video_script_generate", params)
    }

    /**
     * The typed form of a script submission. Six section toggles are nullable and the result is a
     * Boolean? that is turned into a code below.
     */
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
        // Each toggle is added only when non-null. A null toggle is absent from the payload rather
        // than sent as false.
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
        // Only true gives "0". Both false and null give "1", so a caller that omits the result
        // reports failure.
        params.put("task_submit_result", if (aiScriptResult == true) "0" else "1")
        aiScriptFailureReason?.let {
            if (it.isNotEmpty()) {
                params.put("task_submit_failure_reason", it)
            }
        }
        TrackManger.track("ai_video_script_submit", params)
    }


    // Builds tracking events and sends them through TrackManger.

    /*
    * @description 视频脚本输入和创作
    * @param topicSendResult 话题发送结果
    * @param sendText 输入的文字信息
    * @param topicSendDuration 创建影片用时
    * @param failureReason 失败原因
    */
    fun aiVideoTopicSend(
        topicSendResult: Int,
        sendText: String,
        topicSendDuration: Long,
        failureReason: String
    ) {
        // All four values are sent unconditionally, including an empty failureReason when the send
        // succeeded.
        val params = JSONObject()
        params.put("topic_send_result", topicSendResult)
        params.put("topic_send_textinfo", sendText)
        params.put("topic_send_duration", topicSendDuration)
        params.put("video_send_failure_reason", failureReason)
        TrackManger.track("ai_video_topic_send", params)
    }


    /*
    * @description 启动app
    * @param phone_model 手机型号
    * @param sys_caption 系统版本
    */
    fun appLaunch(phone_model: String, sys_caption: String) {
        // The same two values are also written to the debug log through logger before tracking.
        val params = JSONObject()
        params.put("phone_model", phone_model)
        params.put("sys_caption", sys_caption)
        logger { "phone_model: $phone_model, sys_caption: $sys_caption" }
        TrackManger.track("app_launch", params)

    }


    /*
    * @description 退出app
    * @param use_duration 使用app时长
    */
    fun appQuit(use_duration: Long) {
        // The duration is logged and then tracked. Its unit is whatever the caller measured.
        val params = JSONObject()
        params.put("use_duration", use_duration)
        logger { "use_duration: $use_duration" }
        TrackManger.track("app_quit", params)

    }


    /*
    * @description 应用升级事件
    * @param entrance 进入入口
    */
    fun appUpdate(entrance: String) {
        // The entrance string goes under enter_entrance, the key most entrance-style events here
        // share.
        val params = JSONObject()
        params.put("enter_entrance", entrance)
        TrackManger.track("app_update", params)
    }


    /*
    * @description 应用确定点击埋点
    * @param recording_entrance 应用录制入口
    */
    fun applyClick(recording_entrance: Int) {
        // The entrance stays an Int here, while events such as createBlankProject stringify their
        // codes.
        val params = JSONObject()
        params.put("recording_entrance", recording_entrance)
        TrackManger.track("application_click", params)

    }


    /*
    * @description 应用商店引导评分图标按钮点击事件
    * @param iconName 应用商店引导评分图标按钮名称[Int]
    */
    fun appstoreRateClick(iconName: Int) {
        val params = JSONObject()
        // The icon arrives as an Int code and is sent as its string form, e.g. 2 becomes "2".
        params.put("icon_name", iconName.toString())
        TrackManger.track("appstore_rate_click", params)
    }

    /*
   * @description 应用商店引导评分弹窗展示事件
   */
    fun appstoreRateShow() {
        // No parameters; the empty object only satisfies the two-argument track call.
        val params = JSONObject()
        TrackManger.track("appstore_rate_show", params)

    }


    /*
    * @description 资产弹窗页面访问事件
    * @param pageType 页面分类
    */
    fun assetLibraryView(pageType: String) {
        // The page type is forwarded as given.
        val params = JSONObject()
        params.put("page_type", pageType)
        TrackManger.track("asset_library_view", params)
    }


    /*
    * @description 资产遮罩事件
    * @param layerType 图层类型
    * @param maskType 遮罩类型
    */
    fun assetsMask(layerType: LayerEntity.LayerTypeEnum, maskType: MaskEntity.Type) {
        // Maps the layer type to a code: video and image both give "1" and a human layer gives
        // "0". Any other layer type returns before anything is built, so no event is sent.
        val layerTypeStr = when (layerType) {
            VIDEO, IMAGE -> "1"
            HUMAN -> "0"
            else -> return
        }
        // Mask shapes map to "0", "1" and "2". Any other mask type also ends the function, so only
        // these three shapes are ever reported.
        val maskTypeStr = when (maskType) {
            CIRCLE -> "0"
            HEART -> "1"
            RECTANGLE -> "2"
            else -> return
        }

        // This point is reached only when both lookups matched.
        val params = JSONObject()
        params.put("assets_mask_class_one", layerTypeStr)
        params.put("assets_mask_shape", maskTypeStr)
        TrackManger.track("assets_mask", params)

    }


    /*
    * @description 资产使用数量导出点击事件
    * @param sceneNum 资产使用场景总数量
    * @param sceneVideoNumMax 资产使用视频热点最大数量
    * @param sceneUploadNum 资产使用上传视频热点数量
    * @param sceneNoHumanNum 资产使用暂无数字人热点数量
    * @param sceneTemplateNum 资产使用模版热点数量
    * @param backgroundUploadNum 资产使用背景是上传数量
    * @param digitalHumanNum 资产使用真人-数字人数量
    * @param digitalHumanTypeNum 资产使用真人-数字人库类目总数量
    * @param dubbingTypeNum 资产使用配音类目总数量
    * @param textBoxNum 资产使用文本框数量
    * @param textTemplateNum 资产使用文本框模版数量
    * @param stickerNum 资产使用贴纸数量
    * @param pictureUploadNum 资产使用上传图片数量
    * @param videoUploadNum 资产使用上传视频数量
    * @param isBgm 资产是否使用bgm[Boolean]: true: 是，false: 否
    * @param assetsTotalNum 资产使用总数量
    */
    fun assetsUseNumExportClick(sceneNum: Int, sceneVideoNumMax: Int, sceneUploadNum: Int, sceneNoHumanNum: Int, sceneTemplateNum: Int, backgroundUploadNum: Int, digitalHumanNum: Int, digitalHumanTypeNum: Int, dubbingTypeNum: Int, textBoxNum: Int, textTemplateNum: Int, stickerNum: Int, pictureUploadNum: Int, videoUploadNum: Int, isBgm: Boolean, assetsTotalNum: Int) {
        // Sixteen counts are written unconditionally. No totals are computed here, so
        // assets_total_num is whatever the caller summed.
        val params = JSONObject()
        params.put("scene_num", sceneNum)
        params.put("scene_video_num_max", sceneVideoNumMax)
        params.put("scene_upload_num", sceneUploadNum)
        params.put("scene_no_human_num", sceneNoHumanNum)
        params.put("scene_template_num", sceneTemplateNum)
        params.put("background_upload_num", backgroundUploadNum)
        params.put("digital_human_num", digitalHumanNum)
        params.put("digital_human_type_num", digitalHumanTypeNum)
        params.put("dubbing_type_num", dubbingTypeNum)
        params.put("text_box_num", textBoxNum)
        params.put("text_template_num", textTemplateNum)
        params.put("sticker_num", stickerNum)
        params.put("picture_upload_num", pictureUploadNum)
        params.put("video_upload_num", videoUploadNum)
        // is_bgm is the only Boolean in this event and is sent as a JSON boolean.
        params.put("is_bgm", isBgm)
        params.put("assets_total_num", assetsTotalNum)
        TrackManger.track("assets_use_num_export_click", params)
    }


    /*
    * @description 上报数据使用资产导出记录主导出按钮点击事件
    * @param assetsClassOne 资产使用一级类目
    * @param assetsClassTwo 资产使用二级类目
    * @param videoTemplateId 视频模版id
    * @param videoTemplateName 视频模版名称
    * @param videoTemplateTag 视频模版标签
    */
    fun assetsUseRecordExportClick(assetsClassOne: String, assetsClassTwo: String, videoTemplateId: String, videoTemplateName: String, videoTemplateTag: String) {
        // All five template and category strings are sent as given, with no empty checks.
        val params = JSONObject()
        params.put("assets_class_one", assetsClassOne)
        params.put("assets_class_two", assetsClassTwo)
        params.put("video_template_id", videoTemplateId)
        params.put("video_template_name", videoTemplateName)
        params.put("video_template_tag", videoTemplateTag)
        TrackManger.track("assets_use_record_export_click", params)
    }


    /*
    * @description 录制播放点击
    * @param recordingEntrance 播放合成音频入口
    *
    */
    fun auditionPlayClick(recordingEntrance: Int) {
        // The entrance code stays an Int.
        val params = JSONObject()
        params.put("recording_entrance", recordingEntrance)
        TrackManger.track("audition_play_click", params)
    }


    /*
    * @description 上报授权弹窗操作事件
    * @param enterEntrance 授权弹窗进入入口[Int?]
    * @param clickSource 授权弹窗点击来源[Int]
    * @param authType 授权类型[String]
    */
    fun authClick(enterEntrance: Int?, clickSource: Int, authType: String) {
        val params = JSONObject()
        // A null entrance leaves enter_entrance out, while click_source and auth_type are always
        // present.
        enterEntrance?.let {
            params.put("enter_entrance", it)
        }
        params.put("click_source", clickSource)
        params.put("auth_type", authType)
        TrackManger.track("auth_click", params)
    }


    /*
    * @description 上报授权弹窗展示事件
    * @param enterEntrance 授权弹窗进入入口[Int?]
    * @param authType 授权类型[String]
    */
    fun authShow(enterEntrance: Int?, authType: String) {
        // The same optional entrance handling as authClick, without the click source.
        val params = JSONObject()
        enterEntrance?.let {
            params.put("enter_entrance", it)
        }
        params.put("auth_type", authType)
        TrackManger.track("auth_show", params)
    }


    /*
    * @description 首页banner点击
    * @param name Banner点击名称
    */
    fun bannerClick(name: String) {
        // The banner name goes under home_banner_name.
        val params = JSONObject()
        params.put("home_banner_name", name)
        TrackManger.track("home_banner_click", params)
    }


    /*
    * @description banner码点击保存图片埋点
    * @param title 海报名称
    */
    fun bannerQRSave(title: String) {
        // The key keeps the capitalised QR exactly as written.
        val params = JSONObject()
        params.put("banner_QR_name", title)
        TrackManger.track("banner_QR_save", params)
    }


    /**
     * description 权益说明信息点击
     * param benefitExplainName权益说明信息点击的名称
     */
    fun benefitExplainClick(benefitExplainName: Int) {
        val params = JSONObject()
        // The benefit code is an Int and is sent as a string.
        params.put("benefit_explain_name", benefitExplainName.toString())
        TrackManger.track("benefit_explain_click", params)
    }


    /*
    * @description 绑定手机号
    * @param mobile 手机号
    * @param id 设备id
    */
    fun bindPhoneNumber(mobile: String, id: String) {
        // The payload carries only the mobile number, under phone_number.
        val params = JSONObject()
        params.put("phone_number", mobile)
        TrackManger.track("bind_phone_number", params)

    }


    /*
    * @description 案例按钮点击事件
    * @param buttonName 按钮名称
    */
    fun caseButtonClick(buttonName: String) {
        // The button name is forwarded as given.
        val params = JSONObject()
        params.put("button_name", buttonName)
        TrackManger.track("case_button_click", params)
    }


    /*
    * @description 案例视频点击事件
    * @param name 标题名称
    */
    fun caseVideoClick(name: String) {
        // The video title goes under title_name.
        val params = JSONObject()
        params.put("title_name", name)
        TrackManger.track("case_video_click", params)
    }


    /*
    * @description cmp弹窗出现事件
    * @param use_duration 使用时长
    */
    fun cmpPopupShow(use_duration: Long) {
        // The duration is sent as a Long with no unit conversion.
        val params = JSONObject()
        params.put("use_duration", use_duration)
        TrackManger.track("cmp_popup_show", params)
    }


    /*
    * @description 获取验证码点击
    * @param entrance 验证码下一步入口
    */
    fun codeGetClick(entrance: String) {
        // The entrance goes under code_get_next.
        val params = JSONObject()
        params.put("code_get_next", entrance)
        TrackManger.track("code_get_click", params)
        // Logged after tracking, so the debug line shows the exact payload that was sent.
        logger { "codeGetClick: $params" }
    }


    /*
    * @description 启动Crash界面是否选择继续
    * @param continueLaunch 是否继续启动[Boolean]
    */
    fun crashLaunchView(continueLaunch: Boolean) {
        val params = JSONObject()
        // Continuing maps to "0" and not continuing to "1".
        params.put("crash_launch_view_choose", if (continueLaunch) "0" else "1")
        TrackManger.track("crash_launch_view", params)
    }


    /*
    * @description 创建空白视频页面创建时间点上报
    * @param videoTaskSource 视频任务来源
    * @param useDuration 使用时间
    * @param useFailureResult 使用失败结果
    * @param useFailureCode 使用失败code
    * @param useFailureInfo 使用失败信息
    */
    fun createBlankProject(
        videoTaskSource: Int,
        useDuration: Long,
        useFailureResult: Boolean,
        useFailureCode: String?,
        useFailureInfo: String?,
    ) {
        // The typed form for blank-project creation. The source is stringified, so 1 becomes "1".
        val params = JSONObject()
        params.put("video_task_source", videoTaskSource.toString())
        params.put("use_duration", useDuration)
        // true gives "0" and false gives "1". For example, useFailureResult true sends
        // "use_failure_result":"0".
        params.put("use_failure_result", if (useFailureResult) "0" else "1")
        // The failure code and info are added only when non-null.
        useFailureCode?.let { params.put("use_failure_code", it) }
        useFailureInfo?.let { params.put("use_failure_info", it) }
        // The event name create_blank_video_pagecreate differs from the function name.
        TrackManger.track("create_blank_video_pagecreate", params)
    }


    /*
    * @description 创建空白视频点击事件
    * @param videoRatio 视频方向
    * @param createEntrance 创建入口
    */
    fun createBlankVideo(videoRatio: String, createEntrance: String) {
        val params = JSONObject()
        params.put("video_ratio", videoRatio)
        params.put("create_entrance", createEntrance)
        TrackManger.track("create_blank_video", params)
    }


    /*
    * @description 数字人页面创建时间点上报
    * @param useDuration 使用时间
    * @param useFailureResult 使用失败结果
    * @param entrance 进入来源
    * @param useFailureCode 使用失败code
    * @param useFailureInfo 使用失败信息
    */
    fun createDigitalHumanProject(
        useDuration: Long = 0L,
        useFailureResult: Boolean = false,
        entrance: String = "",
        useFailureCode: String? = null,
        useFailureInfo: String? = null,
    ) {
        // Same shape as createBlankProject, plus an entrance. The default false for
        // useFailureResult sends "1".
        val params = JSONObject()
        params.put("use_duration", useDuration)
        params.put("use_failure_result", if (useFailureResult) "0" else "1")
        // The entrance is always sent, as an empty string when omitted.
        params.put("enter_entrance", entrance)
        useFailureCode?.let { params.put("use_failure_code", it) }
        useFailureInfo?.let { params.put("use_failure_info", it) }
        TrackManger.track("digital_human_page_pagecreate", params)
    }


    /*
    * @description 创建数字人视频点击事件
    * @param searchKey 搜索内容
    * @param humanId 数字人id
    * @param humanName 数字人名称
    * @param humanRatio 视频方向
    */
    fun createDigitalHumanVideo(
        searchKey: String,
        humanId: String,
        humanName: String,
        humanRatio: String,
    ) {
        // The four values, including the search key, are sent as given.
        val params = JSONObject()
        params.put("human_search_key", searchKey)
        params.put("digital_human_id", humanId)
        params.put("digital_human_name", humanName)
        params.put("digital_human_ratio", humanRatio)
        TrackManger.track("create_digital_human_video", params)
    }


    /*
    * @description 自定义下单 - 克隆声音
    * @param audioName 已克隆声音名称
    * @param contactPhone 已填写的联系方式
    * @param submitResult 提交结果[Boolean]
    * @param failReason 原因
    */
    fun customAudioTaskSubmit(audioName: String = "", contactPhone: String? = null, submitResult: Boolean = false, failReason: String? = null) {
        // A null contactPhone removes its key through JSONObject.put. failReason is skipped when
        // it is null or empty.
        val params = JSONObject()
        params.put("voice_name", audioName)
        params.put("contact_phone", contactPhone)
        // The submit result is a JSON boolean here, not the "0"/"1" string used elsewhere.
        params.put("submit_result", submitResult)
        if (!failReason.isNullOrEmpty()) {
            params.put("fail_reason", failReason)
        }
        // Same event name as customAvatarTaskSubmit. Events from the two are told apart by
        // voice_name versus avatar_name.
        TrackManger.track("custom_task_submit", params)
    }


    /*
    * @description 进入克隆人页面
    * @param enterEntrance 进入入口
    */
    fun customAvatarPageShow(enterEntrance: String) {
        // The event name enter_custom_page differs from the function name.
        val params = JSONObject()
        params.put("enter_entrance", enterEntrance)
        TrackManger.track("enter_custom_page", params)
    }


    /*
    * @description 自定义下单 - 克隆人
    * @param avatarName 已克隆人名称
    * @param contactPhone 已填写的联系方式
    * @param submitResult 提交结果[Boolean]
    * @param avatarType 克隆类型
    * @param avatarBackground 克隆背景图
    * @param failReason 原因
    */
    fun customAvatarTaskSubmit(
        avatarName: String = "",
        contactPhone: String = "",
        submitResult: Boolean = false,
        avatarType: String = "",
        avatarBackground: String = "",
        failReason: String? = null,
    ) {
        // All avatar fields are sent, with empty-string defaults, even when a caller supplies only
        // some.
        val params = JSONObject()
        params.put("avatar_name", avatarName)
        params.put("contact_phone", contactPhone)
        params.put("submit_result", submitResult)
        params.put("avatar_type", avatarType)
        params.put("avatar_background", avatarBackground)
        // The failure reason is skipped when null or empty, as in customAudioTaskSubmit.
        if (!failReason.isNullOrEmpty()) {
            params.put("fail_reason", failReason)
        }
        TrackManger.track("custom_task_submit", params)
    }


    /*
    * @description 克隆数字人
    * @param type 类型
    */
    fun customDigitalHumanClone(type:Int){
        // The type code stays an Int.
        val params = JSONObject()
        params.put("type", type)
        TrackManger.track("custom_digital_human_clone", params)
    }


    /*
    * @description 数字人录制素材页面
    * @param clickName 点击名称
    */
    fun customDigitalHumanMediaCheck(clickName: String){
        // The click name goes under the generic key click.
        val params = JSONObject()
        params.put("click", clickName)
        TrackManger.track("custom_digital_human_media_check", params)
    }


    /*
    * @description 数字人录制页面跳转上传视频页面
    * @param addType 上传类型
    */
    fun customDigitalHumanMediaPage(addType: String){
        // The upload type is forwarded as given.
        val params = JSONObject()
        params.put("add_type", addType)
        TrackManger.track("custom_digital_human_media_page", params)
    }


    /*
    * @description 数字人录制发回结果
    * @param record_result 录制结果
    * @param video_size 视频大小
    */
    fun customDigitalHumanShootPage(record_result: Int, video_size: Long){
        val params = JSONObject()
        // The record result is stringified; the video size stays a Long.
        params.put("record_result", record_result.toString())
        params.put("video_size", video_size)
        TrackManger.track("custom_digital_human_shoot_page", params)
    }


    /*
    * @description 自定义预览上传弹窗记录点击
    * @param entrance 入口类型
    */
    fun customNowClick(entrance: String){
        // The entrance goes under enter_entrance.
        val params = JSONObject()
        params.put("enter_entrance", entrance)
        TrackManger.track("custom_now_click", params)
    }


    /*
    * @description 上报克隆的结果
    * @param record_result 克隆结果
    */
    fun customVoiceClone(record_result: Int){
        // Same record_result key and stringification as customDigitalHumanShootPage.
        val params = JSONObject()
        params.put("record_result", record_result.toString())
        TrackManger.track("custom_voice_clone", params)
    }


    /*
    * @description 删除账号
    * @param mobile 绑定手机号
    */
    fun deleteAccount(mobile: String) {
        // The number is sent as given.
        val params = JSONObject()
        params.put("account_phone_number", mobile)
        TrackManger.track("delete_account", params)
    }


    /*
    * @description 恶意判定
    * @param isHack 是否恶意
    */
    fun devAppCheck(isHack: Boolean) {
        // The flag is sent as a JSON boolean.
        val params = JSONObject()
        params.put("dev_is_hack", isHack)
        TrackManger.track("dev_app_check", params)
    }


    /*
    * @description 数字人入口点击事件
    */
    fun digitalHumanEntranceClick() {
        // No parameters; the empty object only satisfies the track call.
        val params = JSONObject()
        TrackManger.track("digital_human_entrance_click", params)
    }


    /**
     * @description 创作-灵感tab点击事件
     * @param tabSource tab来源
     */
    fun discoveryTabClick(tabSource: String) {
        // The tab source is forwarded as given.
        val params = JSONObject()
        params.put("tab_source", tabSource)
        TrackManger.track("discovery_tab_click", params)
    }


    /**
     * @description 编辑页一级tab点击事件
     * @param tabType 一级tab类型 [String]
     */
    fun editPageFirstTabClick(tabType:String){
        // The tab type is sent under tab_type.
        val params = JSONObject()
        params.put("tab_type", tabType)
        TrackManger.track("editpage_first_tab_click", params)
    }


    /**
     * @description 编辑页资源库点击事件
     * @param tabType 资源库类型 [String]
     */
    fun editPageResourceClick(tabType:String){
        // Shares the key tab_type with editPageFirstTabClick but uses its own event name.
        val params = JSONObject()
        params.put("tab_type", tabType)
        TrackManger.track("editpage_resource_click", params)
    }

    // Each function builds a JSON payload and sends it through TrackManger.
    fun editPageVoiceClick(
        clickSource: String,
        voiceClass: String,
        voiceId: String,
        voiceName: String,
        voiceDescription: String,
    ) {
        // apply runs each put on the new object and returns that object, so wrapper is the filled
        // payload.
        val wrapper = JSONObject().apply {
            put("click_entrance",clickSource)
            put("voice_class", voiceClass)
            put("voice_id", voiceId)
            put("voice_name", voiceName)
            put("voice_description", voiceDescription)
        }
        TrackManger.track("edit_page_voice_click", wrapper)
    }

    fun enterCustomSubmitPage(entrance: String) {
        // The entrance is the only field.
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("enter_custom_submit_page", wrapper)
    }

    /**
     * Every parameter is optional. A null source is skipped, and the two event strings are skipped
     * when null or empty, so a bare call sends an empty payload.
     */
    fun enterPurchaseViewPlantPage(viewPlantSource: Int? = null, isInEvent: String? = null,eventNumber: String? = null) {
        val wrapper = JSONObject().apply {
            viewPlantSource?.let { put("view_plant_source", it) }
            if (!isInEvent.isNullOrEmpty()) {
                put("is_in_event",isInEvent)
            }

            if (!eventNumber.isNullOrEmpty()) {
                put("event_number",eventNumber)
            }
        }
        TrackManger.track("purchase_view_plant", wrapper)
    }

    /**
     * Reports entry to the VIP purchase page. Remaining time and cloud space come from the caller
     * or, when left at 0, from the account service.
     */
    fun enterVipPurchasePage(entrance: String = "",vipFunctionSource: String? = null,
                            cloudSpaceOver:Long = 0L,timeOver:Long = 0L, mypageUserType: String? = null,
                             isInEvent: String? = null,eventNumber: String? = null) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
            // A zero argument counts as not supplied, so getTimeOver is used instead. For example,
            // timeOver 0 with plan total 600 and used 150 sends 450. A caller cannot force 0
            // through unless the lookup also returns 0.
            put("time_over",if (timeOver != 0L) timeOver else getTimeOver())
            // Same fallback for cloud space. With cloudSpaceOver 0, getCloudSpaceOver's megabyte
            // figure is sent instead.
            put("cloud_capacity_over",if (cloudSpaceOver != 0L) cloudSpaceOver else getCloudSpaceOver())
            // The four optional strings are added only when they are neither null nor empty.
            if (!vipFunctionSource.isNullOrEmpty()) {
                put("vip_function_source",vipFunctionSource)
            }
            if (!mypageUserType.isNullOrEmpty()) {
                put("mypage_user_type",mypageUserType)
            }

            if (!isInEvent.isNullOrEmpty()) {
                put("is_in_event",isInEvent)
            }

            if (!eventNumber.isNullOrEmpty()) {
                put("event_number",eventNumber)
            }
        }
        TrackManger.track("enter_vip_purchase_page", wrapper)
    }

    /**
     * The detection result code stays an Int.
     */
    fun faceDetect(faceDetectResult: Int) {
        val wrapper = JSONObject().apply {
            put("face_detect_result", faceDetectResult)
        }
        TrackManger.track("face_detect", wrapper)
    }

    /**
     * Shows and submits of feedback both use enter_entrance, under different events.
     */
    fun feedbackShow(entrance: String) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("feedback_show", wrapper)
    }

    /**
     * The event name is feedback_click, not feedback_submit.
     */
    fun feedbackSubmit(entrance: String) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("feedback_click", wrapper)
    }

    /**
     * The first-edit, first-export-click and first-export events each carry the same single flag.
     */
    fun firstEditEnterDone(isNewUserGuideDone:Boolean) {
        val wrapper = JSONObject().apply {
            put("is_new_user_guide_done", isNewUserGuideDone)
        }
        TrackManger.track("first_edit_enter_done", wrapper)
    }

    /**
     * Same payload as firstEditEnterDone, sent under first_export_click_done.
     */
    fun firstExportClickDone(isNewUserGuideDone:Boolean) {
        val wrapper = JSONObject().apply {
            put("is_new_user_guide_done", isNewUserGuideDone)
        }
        TrackManger.track("first_export_click_done", wrapper)
    }

    @Throws(JSONException::class)
    fun firstExportDone(isNewUserGuideDone:Boolean) {
        val wrapper = JSONObject().apply {
            put("is_new_user_guide_done", isNewUserGuideDone)
        }
        TrackManger.track("first_export_done", wrapper)
    }

    /**
     * The tab source is sent under page_source.
     */
    fun firstPageShow(tabSource:String) {
        val wrapper = JSONObject().apply {
            put("page_source", tabSource)
        }
        TrackManger.track("firstpage_show", wrapper)
    }

    /**
     * Here the same kind of value is sent under tab_source.
     */
    fun firstPageTabClick(tabSource:String) {
        val wrapper = JSONObject().apply {
            put("tab_source", tabSource)
        }
        TrackManger.track("firstpage_tab_click", wrapper)
    }

    /**
     * The function type is forwarded as given.
     */
    fun homeCustomClick(functionType: String) {
        val wrapper = JSONObject().apply {
            put("function_type", functionType)
        }
        TrackManger.track("home_custom_click", wrapper)
    }

    /**
     * Both the key and the result are sent as strings.
     */
    fun homeSearchComplete(key: String, result: String) {
        val wrapper = JSONObject().apply {
            put("search_key", key)
            put("search_result", result)
        }
        TrackManger.track("home_search_complete", wrapper)
    }

    /**
     * The same key as homeCustomClick, under home_tools_click.
     */
    fun homeToolsClick(functionType: String) {
        val wrapper = JSONObject().apply {
            put("function_type", functionType)
        }
        TrackManger.track("home_tools_click", wrapper)
    }

    /**
     * The duration is a Long and the page source a string, both always present.
     */
    fun homeVisit(visitDuration:Long, pageSource: String) {
        val wrapper = JSONObject().apply {
            put("visit_duration", visitDuration)
            put("page_source", pageSource)
        }
        TrackManger.track("home_visit", wrapper)
    }

    /**
     * The source code stays an Int.
     */
    fun humanSearchBarClick(humanSearchSource:Int) {
        val wrapper = JSONObject().apply {
            put("human_search_source", humanSearchSource)
        }
        TrackManger.track("human_search_bar_click", wrapper)
    }

    /**
     * All four search values are written, including a zero result count.
     */
    fun humanSearchComplete(searchType:String, searchKey: String, humanSearchResultNum: Int, humanSearchSource: Int) {
        val wrapper = JSONObject().apply {
            put("human_search_source", humanSearchSource)
            put("human_search_type", searchType)
            put("human_search_key", searchKey)
            put("human_search_result_num", humanSearchResultNum)
        }
        TrackManger.track("human_search_complete", wrapper)
    }

    /**
     * The id and name are sent as given.
     */
    fun humanSearchSelect(humanId:String,humanName:String) {
        val wrapper = JSONObject().apply {
            put("digital_human_id", humanId)
            put("digital_human_name", humanName)
        }
        TrackManger.track("human_search_select", wrapper)
    }

    /**
     * The result is stringified. A null failureReason removes its key, so a success carries only
     * task_result. The event is named ip_assistant_llm.
     */
    fun fensaVoLlm(taskResult: Int, failureReason: String?) {
        val wrapper = JSONObject().apply {
            put("task_result", taskResult.toString())
            put("failure_reason",failureReason)
        }
        TrackManger.track("ip_assistant_llm", wrapper)
    }

    fun ipConversationClick(functionType:String) {
        val wrapper = JSONObject().apply {
            put("function_type", functionType)
        }
        TrackManger.track("ip_conversation_click", wrapper)
    }

    /**
     * createDuration is an Int here, unlike the Long durations elsewhere. The failure reason is
     * skipped when null or empty.
     */
    fun ipCreate(createDuration: Int, createResult: String, failureReason: String?) {
        val wrapper = JSONObject().apply {
            put("create_duration", createDuration)
            put("create_result", createResult)
            if (!failureReason.isNullOrEmpty()) {
                put("failure_reason", failureReason)
            }
        }
        TrackManger.track("ip_create", wrapper)
    }

    /**
     * The entrance is the only field.
     */
    fun ipCreateConfirm(entrance: String) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("ip_create_confirm", wrapper)
    }

    /**
     * A null entrance removes the key, leaving an empty payload.
     */
    fun ipCreateShow(enterEntrance:String?) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", enterEntrance)
        }
        TrackManger.track("ip_create_show", wrapper)
    }

    @Throws(JSONException::class)
    fun ipHomeClick(entrance:String) {
        val wrapper = JSONObject().apply {
            put("new_function_type", entrance)
        }
        TrackManger.track("newhome_function_click", wrapper)
    }

    /**
     * A null entrance removes its key; click_action is always present.
     */
    fun ipInformationEdit(enterEntrance:String?,clickAction:String) {
        val wrapper = JSONObject().apply {
            put("enter_entrance",enterEntrance)
            put("click_action",clickAction)
        }
        TrackManger.track("ip_information_edit", wrapper)
    }

    /**
     * The popup type stays an Int and the icon name a string.
     */
    fun ipPop(popUpType: Int, iconName:String) {
        val wrapper = JSONObject().apply {
            put("pop_up_type", popUpType)
            put("icon_name", iconName)
        }
        TrackManger.track("pop_up_ip", wrapper)
    }

    /**
     * A null entrance removes its key; question_number is always present.
     */
    @Throws(JSONException::class)
    fun ipQuestion(questionNumber:String,enterEntrance: String?) {
        val wrapper = JSONObject().apply {
            put("question_number", questionNumber)
            put("enter_entrance", enterEntrance)
        }
        TrackManger.track("ip_question", wrapper)
    }

    /**
     * true maps to "text" and false to "record".
     */
    fun ipSTTButtonClick(isText: Boolean) {
        val wrapper = JSONObject().apply {
            put("button_action", if(isText) "text" else "record")
        }
        TrackManger.track("ip_stt_button_click", wrapper)
    }

    /**
     * The result is stringified, a null failure reason removes its key, and the duration is a
     * Long.
     */
    fun ipSTTDone(doneResult: Int, failureReason: String?, recordDuration: Long) {
        val wrapper = JSONObject().apply {
            put("done_result", doneResult.toString())
            put("failure_reason",failureReason)
            put("record_duration",recordDuration)
        }
        TrackManger.track("ip_stt_done", wrapper)
    }

    /**
     * true maps to "on" and false to "off".
     */
    fun ipTTSButtonClick(isOn: Boolean) {
        val wrapper = JSONObject().apply {
            put("button_action", if(isOn) "on" else "off")
        }
        TrackManger.track("ip_tts_button_click", wrapper)
    }

    /**
     * Like ipSTTDone, without the recording duration.
     */
    fun ipTTSDone(doneResult: Int, failureReason: String?) {
        val wrapper = JSONObject().apply {
            put("done_result", doneResult.toString())
            put("failure_reason",failureReason)
        }
        TrackManger.track("ip_tts_done", wrapper)
    }

    /**
     * Each guide step stringifies its result, e.g. 0 becomes "0".
     */
    fun ipUserGuideFirst(guideResult:Int) {
        val wrapper = JSONObject().apply {
            put("guide_result", guideResult.toString())
        }
        TrackManger.track("ip_user_guide_first", wrapper)
    }

    /**
     * Same payload shape as ipUserGuideFirst under the third-step event.
     */
    fun ipUserGuideThree(guideResult:Int) {
        val wrapper = JSONObject().apply {
            put("guide_result", guideResult.toString())
        }
        TrackManger.track("ip_user_guide_three", wrapper)
    }

    /**
     * Same payload shape as ipUserGuideFirst under the second-step event.
     */
    fun ipUserGuideTwo(guideResult:Int) {
        val wrapper = JSONObject().apply {
            put("guide_result", guideResult.toString())
        }
        TrackManger.track("ip_user_guide_two", wrapper)
    }

    /**
     * The switch result string is forwarded as given.
     */
    fun lipSyncSwitchClick(switchResult:String) {
        val wrapper = JSONObject().apply {
            put("switch_result", switchResult)
        }
        TrackManger.track("lip_sync_switch_click", wrapper)
    }

    /**
     * The login type and reason go under separate keys.
     */
    fun loginFailure(login_type: String, reason: String) {
        val wrapper = JSONObject().apply {
            put("login_type", login_type)
            put("login_failure_reason", reason)
        }
        TrackManger.track("login_failure", wrapper)
    }

    /**
     * Both values are sent as given.
     */
    fun loginNumPageClick(loginAction: String, entrance: String) {
        val wrapper = JSONObject().apply {
            put("login_num_page_icon_click", loginAction)
            put("login_num_entrance", entrance)
        }
        TrackManger.track("login_num_page_click", wrapper)
        "loginNumPageClick: $wrapper"
    }

    /**
     * With no arguments, the action defaults to "" and the entrance to "9", and both are still
     * sent.
     */
    fun loginPageClick(action: String = "", loginEntrance: String = "9") {
        val wrapper = JSONObject().apply {
            put("login_page_icon_click", action)
            put("login_entrance",loginEntrance)
        }
        TrackManger.track("login_page_click", wrapper)
        wrapper.toString()
    }

    /**
     * Only the login type is sent.
     */
    fun loginSuccess(login_type: String) {
        val wrapper = JSONObject().apply {
            put("login_type", login_type)
        }
        TrackManger.track("login_success", wrapper)
        "loginSuccess: $wrapper"
    }

    /**
     * The tab feature is forwarded as given.
     */
    fun meTab(tabFeature: String) {
        val wrapper = JSONObject().apply {
            put("tab_feature", tabFeature)
        }
        TrackManger.track("me_tab", wrapper)
    }

    /**
     * The click code stays an Int.
     */
    fun messageBoxPage(click:Int) {
        val wrapper = JSONObject().apply {
            put("click", click)
        }
        TrackManger.track("message_box_page", wrapper)
    }

    /**
     * The matching type is always sent. Each of the four media counts is added only when non-null,
     * so zero and null count as different cases.
     */
    fun montageGenerateClick(mediaMatchingType: String = "", newsMediaNum: Int? = null, storyMediaNum: Int? = null,
                             companyMediaNum: Int? = null, productMediaNum: Int? = null) {
        val wrapper = JSONObject().apply {
            put("media_matching_type", mediaMatchingType)
            newsMediaNum?.let {
                put("news_media_num", it)
            }
            storyMediaNum?.let {
                put("story_media_num", it)
            }
            companyMediaNum?.let {
                put("company_media_num", it)
            }
            productMediaNum?.let {
                put("product_media_num", it)
            }
        }
        TrackManger.track("montage_generate_click", wrapper)
    }


    /**
     * Create homepage quick create click
     */
    fun createHomeClick(btnName: String, value: String) {
        // The button name and click value go under create_home_ keys.
        val params = JSONObject().apply {
            put("create_home_btn_name", btnName)
            put("create_home_click", value)
        }
        TrackManger.track("create_home_click", params)
    }

    /**
     * Home resource item click. Templates, talking photos and other
     * resources are reported through their own click events.
     */
    fun onHomeResourceItemClick(
        resourceNode: ResourceNode,
        rootCategoryNode: CategoryNode?
    ) {
        // Templates go only to videoTemplateClick(ResourceNode) and then return, so no other home
        // event is sent for them. The check compares the node's raw type with
        // ResourceType.TEMPLATE.value.
        if (resourceNode.type == ResourceType.TEMPLATE.value) {
            videoTemplateClick(resourceNode)
            return
        }
        // A null extension counts as not a talking photo. For talking photos, missing categories,
        // id or slug each become "", and the entrance is fixed to "home".
        if (resourceNode.extension?.isTalkingPhotoType() == true) { //talking photo
            talkingPhotoDefaultClick(resourceNode.categories?.firstOrNull()?.slug ?: "",
                resourceNode.id?.toString() ?: "", resourceNode.slug ?: "", "home")
        } else {
            // All other resources go to AvatarVideoTrack.clickTrack. A null root category id or
            // resource id falls back to 0.
            AvatarVideoTrack.clickTrack(
                rootCategoryNode?.id ?: 0,
                resourceNode.id?: 0,
                "home"
            )
        }
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty reason leaves purchase_rights_reason
     * out.
     */
    fun purchaseRightsDoneTrack(result: String, reason: String, duration: Long) {
        val params = JSONObject().apply {
            put("purchase_rights_result", result)
            if (!TextUtils.isEmpty(reason)) {
                put("purchase_rights_reason", reason)
            }
            put("purchase_rights_duration", duration)
        }
        TrackManger.track("purchase_rights_done", params)
    }
    /**
     * Reports the end of a purchase. Some fields are always present, and five optional strings
     * appear only when non-empty.
     */
    fun purchaseDoneTrack(
        result: String = "",
        reason: String? = null,
        duration: Long = 0L,
        entrance: String? = null,
        vipType: String = "",
        vipFunctionSource: String? = null,
        purchaseType: String = "",
        isInEvent: String? = null,
        eventNumber: String? = null
    ) {
        // Result, duration, vipType and purchaseType are always written, even as "" or 0.
        val params = JSONObject().apply {
            put("purchase_result", result)
            // Each optional string is skipped through TextUtils.isEmpty when null or empty, e.g. a
            // reason of "" adds nothing.
            if (!TextUtils.isEmpty(reason)) {
                put("purchase_reason", reason)
            }
            put("purchase_duration", duration)
            if (!TextUtils.isEmpty(entrance)) {
                put("enter_entrance", entrance)
            }
            put("vip_type", vipType)
            if (!TextUtils.isEmpty(vipFunctionSource)) {
                put("vip_function_source", vipFunctionSource)
            }
            put("purchase_type", purchaseType)
            if (!TextUtils.isEmpty(isInEvent)) {
                put("is_in_event", isInEvent)
            }
            if (!TextUtils.isEmpty(eventNumber)) {
                put("event_number", eventNumber)
            }
        }
        TrackManger.track("purchase_done", params)
    }
    /**
     * Only the login type is sent.
     */
    fun personaEnter(loginType: String) {
        val params = JSONObject().apply {
            put("login_type", loginType)
        }
        TrackManger.track("persona_enter", params)
    }

    /**
     * Rate Us frame show
     */
    fun rateShow(enterEntrance: String) {
        // The entrance is the only field.
        val params = JSONObject().apply {
            put("enter_entrance", enterEntrance)
        }
        TrackManger.track("rate_show", params)
    }

    /**
     * Rate Us click
     * [starNumber] clicked star number
     */
    fun rateClick(starNumber: Int) {
        // The star count is stringified, e.g. 5 becomes "5".
        val params = JSONObject().apply {
            put("star_number", starNumber.toString())
        }
        TrackManger.track("rate_click", params)
    }

    /**
     * My Video Release
     * [id] The video project id.
     */
    fun myVideoRelease(id: String, entrance: String, application: String,videoType:String) {
        // All four values are sent; the application goes under select_application.
        val params = JSONObject().apply {
            put("my_video_release_id", id)
            put("release_entrance", entrance)
            put("video_type", videoType)
            put("select_application",application)
        }
        TrackManger.track("my_video_release", params)
    }
    /**
     * My Video Rename
     * [result] 0 indicates success, 1 indicates failure.
     * [failureReason] When the result is failed, it will indicate the reason for the failure.
     */
    fun myVideoRename(result: String = "", failureReason: String? = null) {
        // The failure reason is added for any non-null value, including "".
        val params = JSONObject().apply {
            put("rename_result", result)
            if(failureReason != null) {
                put("rename_failure_reason", failureReason)
            }
        }
        TrackManger.track("my_video_rename", params)
    }
    /**
     * My Video Item Clicked
     * [reason] violation_client_reason
     * [id] The video project id.
     */
    fun myVideoClick(reason: String, id: String) {
        // The reason and id go under play_video_ keys.
        val params = JSONObject().apply {
            put("play_video_violation_reason", reason)
            put("play_video_id", id)
        }
        TrackManger.track("my_video_click", params)
    }
    /**
     * My Draft Rename
     * [result] 0 indicates success, 1 indicates failure.
     * [failureReason] When the result is failed, it will indicate the reason for the failure.
     */
    fun myDraftRename(result: String = "", failureReason: String? = null) {
        // Same shape as myVideoRename, under the draft event.
        val params = JSONObject().apply {
            put("rename_result", result)
            if(failureReason != null) {
                put("rename_failure_reason", failureReason)
            }
        }
        TrackManger.track("my_draft_rename", params)
    }
    fun appReturn() {
        // An empty payload.
        val params = JSONObject()
        TrackManger.track("app_return", params)
    }
    /**
     * New User Guide trigger event
     * [status] display the popup or not
     */
    fun newUserGuide(status: Boolean) {
        // The status is sent as a JSON boolean.
        val params = JSONObject().apply {
            put("status", status)
        }
        TrackManger.track("new_user_guide", params)
    }

    /**
     * New User Guide Complete
     */
    fun newUserGuideDone(result: Boolean) {
        // The result is sent as a JSON boolean, unlike the per-step guide events that take
        // strings.
        val params = JSONObject().apply {
            put("new_user_guide_result", result)
        }
        TrackManger.track("new_user_guide_done", params)
    }

    /**
     * New User Guide First
     * 新手引导第一步
     */
    fun newUserGuideFirst(newUserGuideFirstResult: String) {
        // Each numbered guide step sends its result string under its own key and event.
        val params = JSONObject().apply {
            put("new_user_guide_first_result", newUserGuideFirstResult)
        }
        TrackManger.track("new_user_guide_first", params)
    }

    /**
     * New User Guide Second
     * 新手引导第二步
     * [newUserGuideSecondResult]新手引导第二步结果 0_完成 1_失败
     */
    fun newUserGuideSecond(newUserGuideSecondResult: String) {
        // The string is forwarded as given; no mapping is applied.
        val params = JSONObject().apply {
            put("new_user_guide_second_result", newUserGuideSecondResult)
        }
        TrackManger.track("new_user_guide_second", params)
    }

    /**
     * New User Guide Third
     * 新手引导第三步
     * [newUserGuideThirdResult]新手引导第三步结果 0_完成 1_失败
     */
    fun newUserGuideThird(newUserGuideThirdResult: String) {
        // Same pattern for the third step.
        val params = JSONObject().apply {
            put("new_user_guide_third_result", newUserGuideThirdResult)
        }
        TrackManger.track("new_user_guide_third", params)
    }

    /**
     * New User Guide Fourth
     * 新手引导第四步
     * [newUserGuideFourthResult]新手引导第四步结果 0_完成 1_失败
     */
    fun newUserGuideFourth(newUserGuideFourthResult: String) {
        // Same pattern for the fourth step.
        val params = JSONObject().apply {
            put("new_user_guide_fourth_result", newUserGuideFourthResult)
        }
        TrackManger.track("new_user_guide_fourth", params)
    }

    /**
     * New User Guide Fifth
     * 新手引导第五步
     * [newUserGuideFifthResult]新手引导第五步结果 0_完成 1_失败
     */
    fun newUserGuideFifth(newUserGuideFifthResult: String) {
        // Same pattern for the fifth step.
        val params = JSONObject().apply {
            put("new_user_guide_fifth_result", newUserGuideFifthResult)
        }
        TrackManger.track("new_user_guide_fifth", params)
    }

    /**
     * Avatar Management Track
     * before upload
     */
    fun uploadBeforeTrack() {
        // runCatching captures any exception from tracking, so a failure inside TrackManger does
        // not reach the caller.
        runCatching {
            TrackManger.track("avatar_upload_before", JSONObject())
        }
    }

    /**
     * Avatar Management Track
     * upload result
     */
    fun uploadResultTrack(
        result: String,
        errorCode: String?,
        uploadType: String,
        assetType: String,
        duration: Long
    ) {
        // Building the payload and sending it both run inside runCatching. Any exception is held
        // in a Result that is discarded.
        runCatching {
            val params = JSONObject().apply {
                put(PARAM_NAME_UPLOAD_RESULT, result)
                // The error code is added only when it is non-null and non-empty.
                errorCode?.takeIf { it.isNotEmpty() }?.let {
                    put(PARAM_NAME_UPLOAD_ERROR, errorCode)
                }
                // Type, asset type and duration are written whatever the result.
                put(PARAM_NAME_UPLOAD_TYPE, uploadType)
                put(PARAM_NAME_UPLOAD_ASSET_TYPE, assetType)
                put(PARAM_NAME_UPLOAD_DURATION, duration)
            }
            TrackManger.track("avatar_upload_result", params)
        }
    }

    /**
     * Avatar Management Track
     * Training result
     */
    fun trainResultTrack(result: String, errorCode: String?, avatarId: String) {
        // The same guarding as uploadResultTrack. An empty error code is skipped through
        // isNullOrEmpty.
        runCatching {
            val params = JSONObject().apply {
                put(PARAM_NAME_TRAIN_RESULT, result)
                if (!errorCode.isNullOrEmpty()) {
                    put(PARAM_NAME_TRAIN_ERROR, errorCode)
                }
                put(PARAM_NAME_AVATAR_ID, avatarId)
            }
            TrackManger.track("avatar_train_result", params)
        }
    }

    /**
     * The typed form of the montage generation event. Counts and duration default to 0 and strings
     * to "".
     */
    fun montageVideoGenerate(
        taskId: String = "",
        sceneNum: Int = 0,
        mediaSceneNum: Int = 0,
        humanSceneNum: Int = 0,
        digitalHumanType: String = "",
        mediaUploadNum: Int = 0,
        mediaAppliedNum: Int = 0,
        videoGenerationDuration: Long = 0L,
        success: Boolean = false,
        failureReason: String? = null
    ) {
        val params = JSONObject().apply {
            put("taskid", taskId)
            put("scene_num", sceneNum)
            put("media_scene_num", mediaSceneNum)
            put("human_scene_num", humanSceneNum)
            put("digital_human_type", digitalHumanType)
            put("media_upload_num", mediaUploadNum)
            put("media_applied_num", mediaAppliedNum)
            put("video_generation_duration", videoGenerationDuration)
            // Success maps to "0" and failure to "1".
            put("video_generate_result", if (success) "0" else "1")
            // Any non-null reason is added, including "".
            if(failureReason != null){
                put("failure_reason", failureReason)
            }
        }
        TrackManger.track("montage_video_generate", params)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun montageVideoGenerate(
        uuid: Any? = null,
        paragraphNumber: Any? = null,
        assetNumberEdited: Any? = null,
        assetNumber: Any? = null,
        assetDescs: Any? = null,
        uploadAssetNumber: Any? = null,
        originalAssetNumber: Any? = null,
        generationTime: Any? = null,
        entry: Any? = null,
    ) = trackNamed(
        "montage_video_generate",
        "uuid" to uuid,
        "paragraph_number" to paragraphNumber,
        "asset_number_edited" to assetNumberEdited,
        "asset_number" to assetNumber,
        "asset_descs" to assetDescs,
        "upload_asset_number" to uploadAssetNumber,
        "original_asset_number" to originalAssetNumber,
        "generation_time" to generationTime,
        "entry" to entry,
    )
    /**
     * The entrance is the only field.
     */
    fun popoverExportShow (entrance: String) {
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("popover_export_show", params)
    }
    /**
     * A null entrance is passed straight to put, which removes the key, so the payload then
     * carries only auth_type.
     */
    fun privShow (enterEntrance: Int?, authType: String) {
        val params = JSONObject().apply {
            put("enter_entrance", enterEntrance)
            put("auth_type", authType)
        }
        TrackManger.track("priv_show", params)
    }
    /**
     * The buy source is stringified, e.g. 2 becomes "2".
     */
    fun privBuy (buySource: Int) {
        val params = JSONObject().apply {
            put("buy_source", buySource.toString())
        }
        TrackManger.track("priv_buy", params)
    }
    /**
     * A null entrance removes its key; click_type stays an Int.
     */
    fun privClick (enterEntrance: Int?, clickType: Int, authType: String) {
        val params = JSONObject().apply {
            put("enter_entrance", enterEntrance)
            put("click_type", clickType)
            put("auth_type", authType)
        }
        TrackManger.track("priv_click", params)
    }

    /**
     * Platform and step stay Ints; the info is a string.
     */
    fun pushMessage(messagePlatform: Int, messageStep: Int, messageInfo: String) {
        val params = JSONObject().apply {
            put("message_platform", messagePlatform)
            put("message_step", messageStep)
            put("message_info", messageInfo)
        }
        TrackManger.track("push_message", params)
    }
    /**
     * Reports a project upload. The duration is written in two forms, and the failure fields
     * appear only when non-null.
     */
    fun projectUploadIcloud(durationMs: Long, result: String, failureCode: String?, failureInfo: String?) {
        val params = JSONObject().apply {
            // The same duration goes in as a Long under the _ms key and as a decimal string under
            // the plain key, e.g. 1500 and "1500".
            put("project_upload_icloud_duration_ms", durationMs)
            put("project_upload_icloud_duration", durationMs.toString())
            put("project_upload_icloud_result", result)
            // The code and info are each added only when non-null.
            if(failureCode != null){
                put("upload_icloud_failure_code", failureCode)
            }
            if(failureInfo != null){
                put("upload_icloud_failure_info", failureInfo)
            }
        }
        TrackManger.track("project_upload_icloud", params)
    }
    /**
     * The reason is added only when the result is "1" and a reason is given. The duration is
     * always written.
     */
    fun pictureCutout(result: String = "", reason: String? = null, duration: Long = 0L) {
        val params = JSONObject().apply {
            put("picture_cutout_result", result)
            if (result == "1" && reason != null) {
                put("picture_cutout_reason", reason)
            }
            put("picture_cutout_duration", duration)
        }
        TrackManger.track("picture_cutout", params)
    }
    fun myVideoTranslateVideo(videoId: String, videoType: String) {
        // The video id and type go under my_video_id and video_type.
        val params = JSONObject().apply {
            put("my_video_id", videoId)
            put("video_type", videoType)
        }
        TrackManger.track("my_video_translate_Video", params)
    }
    fun quickVideoClick(entrance: String) {
        // The entrance is the only field.
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("quick_video_click", params)
    }
    fun popoverTextShow(entrance: String) {
        // Show and click for the text popover share the key enter_entrance.
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("popover_text_show", params)
    }
    fun popoverTextClick(entrance: String) {
        // Pairs with popoverTextShow under its own event name.
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("popover_text_click", params)
    }
    fun oneTimeBuyResult(buyResult: Boolean, type: String) {
        // The result is a JSON boolean and the type a string.
        val params = JSONObject().apply {
            put("buy_result", buyResult)
            put("buy_type", type)
        }
        TrackManger.track("one_time_buy_result", params)
    }
    fun personalityClick(isOn: Boolean) {
        // true maps to "on" and false to "off", as in ipTTSButtonClick.
        val params = JSONObject().apply {
            put("button_action", if (isOn) "on" else "off")
        }
        TrackManger.track("personality_click", params)
    }
    /**
     * New user guide video export button clicked.
     *
     * @param createVideoSource not sent when it is "default"
     */
    fun newGuideExportButtonClick(createVideoSource: String) {
        // is_new_guide is fixed to true. The literal "default" is the only value that leaves
        // create_video_source out.
        val params = JSONObject().apply {
            put("is_new_guide", true)
            if (createVideoSource != "default") {
                put("create_video_source", createVideoSource)
            }
        }
        TrackManger.track("export_button_click", params)
    }

    /**
     * Video export task submit result.
     */
    fun newGuideExportTaskSubmit(createVideoSource: String) {
        // The submit result is fixed to "0", so this event only ever reports a successful submit.
        val params = JSONObject().apply {
            put("is_new_guide", true)
            put("task_submit_result", "0")
            if (createVideoSource != "default") {
                put("create_video_source", createVideoSource)
            }
        }
        TrackManger.track("export_task_submit", params)
    }

    /**
     * Video task processing result.
     */
    fun newGuideExportDone() {
        // Every field is a fixed value, so the event carries no caller data.
        val params = JSONObject().apply {
            put("is_new_guide", true)
            put("export_result", "0")
            put("video_task_source", "0")
            put("video_format", "mp4")
            put("benefit_consume_type", "other")
        }
        TrackManger.track("export_done", params)
    }

    fun recordingTaskDone(
        entrance: Boolean,
        recordingTime: Long,
        recordingSize: Long,
        duration: Long,
        subtitleContent: String,
        success: Boolean,
        failureReason: String?
    ) {
        // Entrance and result use opposite mappings: entrance true gives "1", while success true
        // gives "0". For example, entrance true with success true sends recording_entrance "1" and
        // result "0".
        val params = JSONObject().apply {
            put("recording_entrance", if (entrance) "1" else "0")
            put("recording_time", recordingTime)
            put("recording_size", recordingSize)
            put("recording_application_result", if (success) "0" else "1")
            // The failure reason is skipped when null or empty.
            if (!failureReason.isNullOrEmpty()) {
                put("recording_application_failure_reason", failureReason)
            }
            put("subtitle_content", subtitleContent)
            put("recording_application_duration", duration)
        }
        "recordingTaskDone: $params"
        TrackManger.track("recording_application_task_done", params)
    }

    fun recordingTaskSubmit(
        entrance: Boolean,
        recordingTime: Long,
        recordingSize: Long,
        uploadDuration: Long,
        uploadSuccess: Boolean,
        failureReason: String?
    ) {
        // Same entrance mapping as recordingTaskDone; upload success true gives "0".
        val params = JSONObject().apply {
            put("recording_entrance", if (entrance) "1" else "0")
            put("recording_time", recordingTime)
            put("recording_size", recordingSize)
            put("recording_upload_icloud_result", if (uploadSuccess) "0" else "1")
            if (!failureReason.isNullOrEmpty()) {
                put("recording_upload_icloud_failure_reason", failureReason)
            }
            put("recording_upload_icloud_duration", uploadDuration)
        }
        "recordingTaskSubmit: $params"
        TrackManger.track("recording_application_task_submit", params)
    }

    // Tracking helpers that report feedback, script translation, search, spokesperson,
    // talking photo and time benefit events.


    fun reportFeedback(
        reason: String,
        description: String,
        name: String,
        contact: String,
        address: String
    ) {
        // All five report values are sent, including empty ones.
        val json = JSONObject()
        json.put("report_reason", reason)
        json.put("report_description", description)
        json.put("report_name", name)
        json.put("report_contact", contact)
        json.put("report_address", address)
        TrackManger.track("report_feedback", json)
    }

    /**
     * The entrance stays an Int under recording_entrance.
     */
    fun revokeClick(entrance: Int) {
        val json = JSONObject()
        json.put("recording_entrance", entrance)
        TrackManger.track("revoke_click", json)
    }

    fun scriptTranslation(
        entrance: Int = 0,
        step: String = "",
        textInfo: String? = null,
        language: String? = null,
        fail: String? = null,
        result: String? = null,
    ) {
        // Entrance and step are always written. Each of the four optional strings is added only
        // when non-null.
        val json = JSONObject()
        json.put("script_translation_entrance", entrance)
        json.put("script_translation_step", step)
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
        // Only step "3" adds a duration, measured from startScriptTranslationTime. For example, a
        // start of 20,000 ms and step 3 at 26,500 ms send 6,500. Other steps leave the key out.
        if (step == "3") {
            val now = System.currentTimeMillis()
            json.put("script_translation_duration", now - startScriptTranslationTime)
        }
        TrackManger.track("script_translation", json)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun scriptTranslation(
        entrance: Any? = null,
        type: Any? = null,
        pasteScript: Any? = null,
        selectLanguage: Any? = null,
        scriptTranslation: Any? = null,
        action: Any? = null,
        text: Any? = null,
        languageName: Any? = null,
        script: Any? = null,
    ) = trackNamed(
        "script_translation",
        "entrance" to entrance,
        "type" to type,
        "paste_script" to pasteScript,
        "select_language" to selectLanguage,
        "script_translation" to scriptTranslation,
        "action" to action,
        "text" to text,
        "language_name" to languageName,
        "script" to script,
    )

    fun searchBarClick() {
        // An empty payload.
        val json = JSONObject()
        TrackManger.track("search_bar_click", json)
    }

    fun searchHistoryClick(key: String) {
        val json = JSONObject()
        // History and hot clicks send the key under different names.
        json.put("search_history_key", key)
        TrackManger.track("search_history_click", json)
    }

    fun searchHotClick(key: String) {
        val json = JSONObject()
        // Same shape as searchHistoryClick, under search_hot_key.
        json.put("search_hot_key", key)
        TrackManger.track("search_hot_click", json)
    }

    fun seeAllClick(moduleSource: String) {
        val json = JSONObject()
        // The module source goes under module_source.
        json.put("module_source", moduleSource)
        TrackManger.track("seeall_click", json)
    }

    fun sendFeedBackInfo(types: String, feedBackInfo: String, contactInfo: String) {
        // The three feedback strings are sent as given, under the event name feedback_info.
        val json = JSONObject()
        json.put("feedback_type", types)
        json.put("feedback_text_info", feedBackInfo)
        json.put("feedback_contact_info", contactInfo)
        TrackManger.track("feedback_info", json)
    }

    fun spokesPersonScriptClick(entrance: String, source: String) {
        // The entrance and source are both always sent.
        val json = JSONObject()
        json.put("enter_entrance", entrance)
        json.put("source", source)
        TrackManger.track("spokesperson_script_click", json)
    }

    fun spokesPersonScriptGenerate(
        taskId: String = "",
        scriptTitle: String = "",
        scriptText: String = "",
        thinkDuration: Long = 0L,
        generateDuration: Long = 0L,
        result: Boolean = false,
        failureReason: String? = null,
        source: String = ""
    ) {
        // All fields are always written apart from the reason. The result is a JSON boolean here.
        val json = JSONObject()
        json.put("task_id", taskId)
        json.put("spokesperson_script_title", scriptTitle)
        json.put("spokesperson_script_text", scriptText)
        json.put("script_think_duration", thinkDuration)
        json.put("script_generate_duration", generateDuration)
        json.put("spokesperson_script_result", result)
        // The if has no braces, so it guards only the next put. The reason is skipped when null or
        // empty.
        if (!failureReason.isNullOrEmpty())
            json.put("spokesperson_script_failure_reason", failureReason)
        json.put("source", source)
        TrackManger.track("spokesperson_script_generate", json)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun spokesPersonScriptGenerate(
        taskId: Any? = null,
        spokesPersonScriptUrl: Any? = null,
        subtitleUrl: Any? = null,
        thinkTime: Any? = null,
        createTime: Any? = null,
        status: Any? = null,
        sharePlatform: Any? = null,
        scriptId: Any? = null,
        scriptTitle: Any? = null,
        scriptContent: Any? = null,
        spentTime: Any? = null,
        requestDuration: Any? = null,
        isSuccess: Any? = null,
        failReason: Any? = null,
        uploadScene: Any? = null,
    ) = trackNamed(
        "spokesperson_script_generate",
        "task_id" to taskId,
        "spokes_person_script_url" to spokesPersonScriptUrl,
        "subtitle_url" to subtitleUrl,
        "think_time" to thinkTime,
        "create_time" to createTime,
        "status" to status,
        "share_platform" to sharePlatform,
        "script_id" to scriptId,
        "script_title" to scriptTitle,
        "script_content" to scriptContent,
        "spent_time" to spentTime,
        "request_duration" to requestDuration,
        "is_success" to isSuccess,
        "fail_reason" to failReason,
        "upload_scene" to uploadScene,
    )

    fun spokesPersonScriptSubmit(
        taskId: String = "",
        originalTitle: String = "",
        originalText: String = "",
        wordLimit: String = "",
        nameIntroduction: Boolean? = null,
        industry: Boolean? = null,
        style: Boolean? = null,
        story: Boolean? = null,
        concept: Boolean? = null,
        slogan: Boolean? = null,
        company: Boolean? = null,
        product: Boolean? = null,
        submitResult: Boolean? = null,
        failureReason: String? = null,
        source: String = ""
    ) {
        // The five text fields are written first. Each nullable toggle below is added only when
        // non-null.
        val json = JSONObject()
        json.put("task_id", taskId)
        json.put("original_title", originalTitle)
        json.put("original_text", originalText)
        json.put("word_limit", wordLimit)
        json.put("source", source)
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
        // Only true gives "0"; false or null give "1".
        json.put("task_submit_result", if (submitResult == true) "0" else "1")
        if (!failureReason.isNullOrEmpty())
            json.put("task_submit_failure_reason", failureReason)
        TrackManger.track("spokesperson_script_submit", json)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun spokesPersonScriptSubmit(
        scriptTaskId: Any? = null,
        scriptTitle: Any? = null,
        scriptContent: Any? = null,
        scriptTotalTextNumber: Any? = null,
        isOpenIpIntroduce: Any? = null,
        isOpenIndustry: Any? = null,
        isOpenIpStyleTag: Any? = null,
        isOpenStory: Any? = null,
        isOpenPhilosophy: Any? = null,
        isOpenSlogan: Any? = null,
        isOpenCompanyIntro: Any? = null,
        isOpenProductIntro: Any? = null,
        isSuccess: Any? = null,
        failReason: Any? = null,
        topicUploadScene: Any? = null,
    ) = trackNamed(
        "spokesperson_script_submit",
        "script_task_id" to scriptTaskId,
        "script_title" to scriptTitle,
        "script_content" to scriptContent,
        "script_total_text_number" to scriptTotalTextNumber,
        "is_open_ip_introduce" to isOpenIpIntroduce,
        "is_open_industry" to isOpenIndustry,
        "is_open_ip_style_tag" to isOpenIpStyleTag,
        "is_open_story" to isOpenStory,
        "is_open_philosophy" to isOpenPhilosophy,
        "is_open_slogan" to isOpenSlogan,
        "is_open_company_intro" to isOpenCompanyIntro,
        "is_open_product_intro" to isOpenProductIntro,
        "is_success" to isSuccess,
        "fail_reason" to failReason,
        "topic_upload_scene" to topicUploadScene,
    )

    fun spokespersonNewsShow(source: String) {
        // The source is the only field.
        val json = JSONObject()
        json.put("source", source)
        TrackManger.track("spokesperson_news_show", json)
    }

    fun startRecordingClick(entrance: Int) {
        // The entrance stays an Int.
        val json = JSONObject()
        json.put("recording_entrance", entrance)
        TrackManger.track("start_recording_click", json)
    }

    fun subtitleSwitchClick(switchResult: String) {
        // The switch result string is forwarded as given.
        val json = JSONObject()
        json.put("switch_result", switchResult)
        TrackManger.track("subtitle_switch_click", json)
    }

    fun switchVersionClick(versionName: String) {
        // The version name goes under target_version.
        val json = JSONObject()
        json.put("target_version", versionName)
        TrackManger.track("switch_version_click", json)
    }

    fun talkingPhotoDefaultClick(
        photoAvatarClassSlug: String = "",
        photoAvatarId: String = "",
        photoAvatarSlug: String = "",
        entrance: String = ""
    ) {
        // All four values are written, with "" defaults. onHomeResourceItemClick calls this form
        // with entrance "home".
        val json = JSONObject()
        json.put("photo_avatar_class_slug", photoAvatarClassSlug)
        json.put("photo_avatar_id", photoAvatarId)
        json.put("photo_avatar_slug", photoAvatarSlug)
        json.put("enter_entrance", entrance)
        TrackManger.track("talkingphoto_default_click", json)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun talkingPhotoDefaultClick(
        categoryId: Any? = null,
        elementId: Any? = null,
        elementName: Any? = null,
        from: Any? = null,
    ) = trackNamed(
        "talkingphoto_default_click",
        "category_id" to categoryId,
        "element_id" to elementId,
        "element_name" to elementName,
        "from" to from,
    )

    fun talkingPhotoDefaultUse(
        photoAvatarClassSlug: String = "",
        photoAvatarId: String = "",
        photoAvatarSlug: String = "",
        useDuration: Long = 0L,
        useFailureResult: String = "",
        entrance: String = "",
        useFailureCode: String? = null,
        useFailureInfo: String? = null
    ) {
        // Six fields are always written; the failure code and info are added only when non-null.
        val json = JSONObject()
        json.put("photo_avatar_class_slug", photoAvatarClassSlug)
        json.put("photo_avatar_id", photoAvatarId)
        json.put("photo_avatar_slug", photoAvatarSlug)
        json.put("use_duration", useDuration)
        json.put("use_failure_result", useFailureResult)
        json.put("enter_entrance", entrance)
        if (useFailureCode != null) json.put("use_failure_code", useFailureCode)
        if (useFailureInfo != null) json.put("use_failure_info", useFailureInfo)
        TrackManger.track("talkingphoto_default_use", json)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun talkingPhotoDefaultUse(
        tabId: Any? = null,
        tempId: Any? = null,
        tempName: Any? = null,
        timeCost: Any? = null,
        isSuccess: Any? = null,
        entrance: Any? = null,
        errorCode: Any? = null,
        errorMessage: Any? = null,
        categories: Any? = null,
        itemId: Any? = null,
        tag: Any? = null,
        duration: Any? = null,
        status: Any? = null,
        inlet: Any? = null,
        errorDesc: Any? = null,
    ) = trackNamed(
        "talkingphoto_default_use",
        "tab_id" to tabId,
        "temp_id" to tempId,
        "temp_name" to tempName,
        "time_cost" to timeCost,
        "is_success" to isSuccess,
        "entrance" to entrance,
        "error_code" to errorCode,
        "error_message" to errorMessage,
        "categories" to categories,
        "item_id" to itemId,
        "tag" to tag,
        "duration" to duration,
        "status" to status,
        "inlet" to inlet,
        "error_desc" to errorDesc,
    )

    fun talkingPhotoEntranceClick() {
        // An empty payload under home_talkingphoto_click.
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
        // Most values are sent as given; only the size is converted.
        val json = JSONObject()
        json.put("talkingphoto_task_entrance", entrance)
        json.put("talkingphoto_task_source", taskSource)
        json.put("talkingphoto_duration", duration)
        // size / 1024.0 * 10 is rounded to a whole number. For example, 51,200 gives 500, and
        // 1,000 gives 9.765625, rounded to 10.
        json.put("video_size", (size / 1024.0 * 10).roundToLong())
        json.put("talkingphoto_text_content", textContent)
        json.put("talkingphoto_voice_id", voiceId)
        json.put("talkingphoto_voice_name", voiceName)
        json.put("talkingphoto_voice_description", voiceDescription)
        // The three slug and id fields are nullable, and a null removes its key.
        json.put("photo_avatar_class_slug", photoAvatarClassSlug)
        json.put("photo_avatar_id", photoAvatarId)
        json.put("photo_avatar_slug", photoAvatarSlug)
        TrackManger.track("talkingphoto_export_click", json)
    }

    fun talkingPhotoExportDone(
        entrance: String = "",
        source: String = "",
        loadingDuration: Int = 0,
        videoTaskId: String = "",
        exportResult: String = "",
        videoTimeReal: Int = 0,
        exportFailureReason: String? = null,
    ) {
        // The loading duration and real video time are Ints. The failure reason is added only when
        // non-null.
        val json = JSONObject()
        json.put("talkingphoto_task_entrance", entrance)
        json.put("talkingphoto_task_source", source)
        json.put("export_loading_duration", loadingDuration)
        json.put("video_task_id", videoTaskId)
        json.put("export_result", exportResult)
        if (exportFailureReason != null) json.put("export_failure_reason", exportFailureReason)
        json.put("video_time_real", videoTimeReal)
        TrackManger.track("talkingphoto_export_done", json)
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun talkingPhotoExportDone(
        enter: Any? = null,
        taskSource: Any? = null,
        exportTime: Any? = null,
        taskId: Any? = null,
        result: Any? = null,
        videoDuration: Any? = null,
        failReason: Any? = null,
    ) = trackNamed(
        "talkingphoto_export_done",
        "enter" to enter,
        "task_source" to taskSource,
        "export_time" to exportTime,
        "task_id" to taskId,
        "result" to result,
        "video_duration" to videoDuration,
        "fail_reason" to failReason,
    )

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
        // Every field apart from the reason is written. The reason is added only when non-null.
        val json = JSONObject()
        json.put("talkingphoto_task_entrance", entrance)
        json.put("task_submit_result", result)
        json.put("talkingphoto_task_source", source)
        json.put("talkingphoto_text_content", content)
        json.put("talkingphoto_voice_id", voiceId)
        json.put("talkingphoto_voice_name", voiceName)
        json.put("talkingphoto_voice_description", voiceDescription)
        json.put("talkingphoto_duration", duration)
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
        // Long division floors, so 2,047 becomes 1 and 1,024 becomes 1.
        json.put("photo_upload_size", size / 1024)
        json.put("photo_upload_time", time)
        // The result is written as the Int 0 or 1, not a string.
        json.put("photo_upload_result", if (result) 0 else 1)
        // A null reason removes the key.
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
        // The file size is an Int; the dimensions are formatted below.
        json.put("photo_upload_file_size", fileSize)
        // The width and height are joined as text, e.g. 1080 and 1920 give "1080 * 1920".
        json.put("photo_upload_size", "$width * $height")
        json.put("photo_upload_failure_reason", failureReason)
        json.put("photo_upload_error_strace_info", straceInfo)
        TrackManger.track("talkingphoto_upload_failure", json)
    }

    fun talkingphotoWatermarkClick(entrance: String) {
        // The entrance goes under talkingphoto_task_entrance.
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
        // A null source removes its key. The other five values are always present.
        val json = JSONObject()
        json.put("time_benefit_source", source)
        json.put("vip_click_type", vipClickType)
        json.put("user_type", userType)
        json.put("is_red_warning", isWarning)
        json.put("time_needed", timeWant)
        json.put("time_left", timeLefts)
        TrackManger.track("time_benefit_click", json)
    }

    fun timeBenefitConsumeClick(timeBenefitSource: String, isWarning: Boolean) {
        // Both values are always sent.
        val json = JSONObject()
        json.put("time_benefit_source", timeBenefitSource)
        json.put("is_red_warning", isWarning)
        TrackManger.track("time_benefit_consume", json)
    }

    fun timeBenefitResult(source: String?, purchaseResult: String, vipType: String) {
        val json = JSONObject()
        // A null source falls back to the fixed label "digital avatar" instead of being dropped.
        json.put("time_benefit_source", source ?: "digital avatar")
        json.put("purchase_result", purchaseResult)
        json.put("vip_type", vipType)
        TrackManger.track("time_benefit_result", json)
    }

    fun topicClick(topicCategory: String) {
        // Topic and tab clicks share the key topic_category.
        val json = JSONObject()
        json.put("topic_category", topicCategory)
        TrackManger.track("topic_click", json)
    }

    fun topicTabClick(topicCategory: String) {
        // Pairs with topicClick under its own event name.
        val json = JSONObject()
        json.put("topic_category", topicCategory)
        TrackManger.track("topic_tab_click", json)
    }

    // Tracking helpers that build a JSON payload and send it through TrackManger.

    fun trackCaptureFailure(reason:String){
        // The object is built inline inside the track call.
        TrackManger.track("capture_failure", JSONObject().apply {
            put("reason", reason)
        })
    }

    fun trackHomeFuncClick(enterEntrance:String? = null,isBubbleShow:Boolean = false){
        TrackManger.track("home_function_click", JSONObject().apply {
            // With the default null entrance, the key is removed; is_bubble_show is always
            // present.
            put("enter_entrance",enterEntrance)
            put("is_bubble_show",isBubbleShow)
        })
    }

    fun trackHumanSizeZero(reason: String) {
        // The reason is the only field.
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
        // Returns without tracking whenever DebugHelper.isQABuild() is true.
        if (DebugHelper.isQABuild()) {
            return
        }
        TrackManger.track("large_image_info", JSONObject().apply {
            // A null imageUrl or stackTrace removes its key. The remaining seven strings are
            // always present.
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
        // The keys mix styles: photoPath is camelCase while the others are snake_case. @Throws
        // only affects Java callers.
        TrackManger.track("project_config_error", JSONObject().apply {
            put("config_json", projectConfigJson)
            put("photoPath", photoPath)
            put("project_node_id", projectNodeId)
        })
    }

    fun trackProjectInfo(projectId: String, createErrorMsg: String) {
        // Both keys are camelCase as written.
        TrackManger.track("track_project", JSONObject().apply {
            put("projectId", projectId)
            put("createErrorMsg", createErrorMsg)
        })
    }

    //购买页点击购买情况埋点
    fun trackPurchasePageClick(isClickPurchase: Boolean) {
        // The flag is sent as a JSON boolean under purchase_click.
        TrackManger.track("tp_purchase_page_click", JSONObject().apply {
            put("purchase_click", isClickPurchase)
        })
    }

    //购买弹窗点击购买情况埋点
    @Throws(JSONException::class)
    fun trackPurchasePopClick(popClick: String = "") {
        // The default sends pop_click as "".
        TrackManger.track("purchase_pop_click", JSONObject().apply {
            put("pop_click", popClick)
        })
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun trackPurchasePopClick(
        userCircle: Any? = null,
    ) = trackNamed(
        "purchase_pop_click",
        "user_circle" to userCircle,
    )

    //购买弹窗关闭情况埋点
    fun trackPurchasePopQuit(isClickPurchase: Boolean = false) {
        // The Boolean is sent under pop_quit.
        TrackManger.track("purchase_pop_quit", JSONObject().apply {
            put("pop_quit", isClickPurchase)
        })
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun trackPurchasePopQuit(
        isStopShowMemberDialogToday: Any? = null,
        isCheck: Any? = null,
    ) = trackNamed(
        "purchase_pop_quit",
        "is_stop_show_member_dialog_today" to isStopShowMemberDialogToday,
        "is_check" to isCheck,
    )

    //天数或者云存储配额用完 弹窗
    fun trackPurchasePopShow(purchasePopUserLabel: String = "", timeOver:Int = 0, cloudCapacityOver:Int = 0) {
        // The user label and both Int counts are always written, with "" and 0 as defaults.
        TrackManger.track("purchase_pop_show", JSONObject().apply {
            put("purchase_pop_userlabel", purchasePopUserLabel)
            put("time_over", timeOver)
            put("cloud_capacity_over", cloudCapacityOver)
        })
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun trackPurchasePopShow(
        userCircle: Any?,
        duration: Any?,
        totalCloudSpace: Any?,
    ) = trackNamed(
        "purchase_pop_show",
        "user_circle" to userCircle,
        "duration" to duration,
        "total_cloud_space" to totalCloudSpace,
    )

    fun trackResultShareResult(taskId:Long = 0L,watermark:Boolean = false,funcName:String = "",aiOwnerInfo:String = "") {
        TrackManger.track(
            "result_share_result",
            JSONObject().apply {
                // The uid is read from the account service at the moment of the call. taskId is
                // stringified and time is the current epoch milliseconds.
                put("uid", accountService().value.userInfo.uid)
                put("taskid", taskId.toString())
                put("time", System.currentTimeMillis())
                put("watermark",watermark)
                put("func_name",funcName)
                put("ai_owner_info",aiOwnerInfo)
            },
        )
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun trackResultShareResult(
        videoId: Any? = null,
        containWatermark: Any? = null,
        videoType: Any? = null,
        ttsVendor: Any? = null,
    ) = trackNamed(
        "result_share_result",
        "video_id" to videoId,
        "contain_watermark" to containWatermark,
        "video_type" to videoType,
        "tts_vendor" to ttsVendor,
    )

    fun trackSaveResultSuccess(taskId:Long = 0L,watermark:Boolean = false,funcName:String = "",aiOwnerInfo:String = "") {
        TrackManger.track(
            "save_result_success",
            JSONObject().apply {
                // Same payload construction as trackResultShareResult, under save_result_success.
                put("uid", accountService().value.userInfo.uid)
                put("taskid", taskId.toString())
                put("time", System.currentTimeMillis())
                put("watermark",watermark)
                put("func_name",funcName)
                put("ai_owner_info",aiOwnerInfo)
            },
        )
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun trackSaveResultSuccess(
        videoId: Any? = null,
        containWatermark: Any? = null,
        videoType: Any? = null,
        ttsVendor: Any? = null,
    ) = trackNamed(
        "save_result_success",
        "video_id" to videoId,
        "contain_watermark" to containWatermark,
        "video_type" to videoType,
        "tts_vendor" to ttsVendor,
    )

    @SuppressLint("SimpleDateFormat")
    fun trackTpEventPop(isVip:Boolean, isExpiredUser:Boolean,isTpEventClick:Boolean) {
        TrackManger.track("tp_event_pop", JSONObject().apply {
            // VIP takes priority over expired. isVip true with isExpiredUser true gives "VIP
            // user", and both false give "free user".
            put("user_type",if (isVip) "VIP user" else if (isExpiredUser) "expired user" else "free user")
            put("is_tp_event_click",isTpEventClick)
            // Formats today's date as year-month-day in the device's default locale and time zone.
            // The annotation silences the lint warning about SimpleDateFormat without an explicit
            // locale.
            put("tp_event_time",SimpleDateFormat("yyyy-MM-dd").format(Date()))
        })
    }

    @Throws(JSONException::class)
    fun trackTpPurchaseDone(isPurchase:Boolean, purchaseType: String,purchaseTime:String) {
        TrackManger.track("tp_purchase_done", JSONObject().apply {
            // The purchase result is a JSON boolean; type and time are strings.
            put("purchase_result",isPurchase)
            put("purchase_type",purchaseType)
            put("purchase_time",purchaseTime)
        })
    }

    fun trackTpPurchasePage(entrance:String, isVip:Boolean, isExpiredUser:Boolean) {
        TrackManger.track("tp_purchase_page", JSONObject().apply {
            put("tp_entrance",entrance)
            // Same user-type priority as trackTpEventPop.
            put("user_type",if (isVip) "VIP user" else if (isExpiredUser) "expired user" else "free user")
        })
    }

    fun ttsConvertClick(voiceId: String = "",voiceName: String = "",ttsConvertSource:Int = 0) {
        TrackManger.track("TTS_convert_click", JSONObject().apply {
            // The TTS keys keep their upper-case prefix as written.
            put("TTS_convert_source",ttsConvertSource)
            put("voice_id",voiceId)
            put("voice_name",voiceName)
        })
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun ttsConvertClick(
        timbreID: Any? = null,
        timbreName: Any? = null,
        tmbIdx: Any? = null,
    ) = trackNamed(
        "TTS_convert_click",
        "timbre_i_d" to timbreID,
        "timbre_name" to timbreName,
        "tmb_idx" to tmbIdx,
    )

    fun ttsEntranceClick() {
        // An empty payload.
        TrackManger.track("tts_entrance_click", JSONObject())
    }

    fun ttsSearchBarClick(searchSource:SearchEntrance) {
        TrackManger.track("TTS_search_bar_click", JSONObject().apply {
            // Only the entrance's value field is sent.
            put("TTS_search_source",searchSource.value)
        })
    }

    fun ttsSearchComplete(searchSource:SearchEntrance,searchKey:String = "",pageSize:Int = 0) {
        // The source value, key and result count are all written, with "" and 0 as defaults.
        TrackManger.track("TTS_search_complete", JSONObject().apply {
            put("TTS_search_source",searchSource.value)
            put("TTS_search_key",searchKey)
            put("TTS_search_result_num",pageSize)
        })
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun ttsSearchComplete(
        tabName: Any? = null,
        keyword: Any? = null,
        count: Any? = null,
    ) = trackNamed(
        "TTS_search_complete",
        "tab_name" to tabName,
        "keyword" to keyword,
        "count" to count,
    )

    fun ttsSearchSelect(searchSource:SearchEntrance,voiceId:String = "",voiceName:String = "") {
        TrackManger.track("TTS_search_select", JSONObject().apply {
            // The source value, voice id and name are always present.
            put("TTS_search_source",searchSource.value)
            put("voice_id",voiceId)
            put("voice_name",voiceName)
        })
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun ttsSearchSelect(
        tabName: Any? = null,
        voiceId: Any? = null,
        voiceName: Any? = null,
        entrance: Any? = null,
        resourceId: Any? = null,
        resourceName: Any? = null,
    ) = trackNamed(
        "TTS_search_select",
        "tab_name" to tabName,
        "voice_id" to voiceId,
        "voice_name" to voiceName,
        "entrance" to entrance,
        "resource_id" to resourceId,
        "resource_name" to resourceName,
    )

    fun uploadAudioClick(recordingEntrance: Boolean) {
        TrackManger.track("upload_audio_click", JSONObject().apply {
            // true maps to "1" and false to "0".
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
            // Same entrance mapping; result true gives "0". The failure reason is skipped when
            // null or empty.
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("audio_time",audioTime)
            put("audio_size",audioSize)
            put("subtitle_content",subtitle_content)
            put("audio_application_result",if (audioApplicationResult) "0" else "1")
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
            // Same conventions as uploadAudioTaskDone, with upload-named keys.
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("audio_time",audioTime)
            put("audio_size",audioSize)
            put("audio_upload_icloud_result",if (audioUploadResult) "0" else "1")
            if (!audioUploadFailureReason.isNullOrEmpty()){
                put("audio_upload_icloud_failure_reason",audioUploadFailureReason)
            }
            put("audio_upload_icloud_duration",audioUploadDuration)
        })
    }

    fun uploadDigitalHumanTaskSubmit(
        videoTime: Long = 0L,
        videoSize: Long = 0L,
        isUploadICloudSuccess:Int = 0,
        digitalHumanVideoUploadIcloudDuration: Long = 0L,
        failDesc:String? = null
    ) {
        TrackManger.track("upload_digital_human_task_submit", JSONObject().apply {
            // Long divisions floor, so 65,500 and 3,000 give 65 and 2.
            put("digital_human_video_time", videoTime / 1000)
            put("digital_human_video_size", videoSize / 1024)
            // The Int result is stringified; a null failDesc adds nothing.
            put("digital_human_video_upload_icloud_result", isUploadICloudSuccess.toString())
            put("digital_human_video_upload_icloud_duration", digitalHumanVideoUploadIcloudDuration)
            failDesc?.let {  put("digital_human_video_upload_icloud_failure_reason", failDesc) }
        })
    }

    fun uploadDone(
        assetsUploadEntrance:String = "",
        assetsUploadSource:String = "",
        assetsUploadFormat:String = "",
        assetsUploadSize:Long = 0L,
        assetsUploadDuration:Long = 0L,
        uploadDuration:Long = 0L,
        isUploadKAPAssetsSuccess:Boolean = false,
        assetsUploadNums:Int = 0,
        failReason:String? = null
    ){
        // Returns without tracking when the duration is negative or above Int.MAX_VALUE, e.g. -1
        // or 3,000,000,000 send nothing.
        if (assetsUploadDuration < 0 || assetsUploadDuration > Int.MAX_VALUE) return
        // A mutable map lets the optional reason be added afterwards. The size is floored by size
        // / 1024, so 5,000 becomes 4.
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

        // The reason is added only when non-null.
        failReason?.let {  trackData["assets_upload_failure_reason"] = it }

        // toMap copies the entries into a read-only map, and JSONObject(Map) copies them into the
        // new payload.
        TrackManger.track("assets_upload_done", JSONObject(trackData.toMap()))
    }

    fun uploadSoundCloneTaskSubmit(
        voiceTime: Long = 0L,
        voiceSize: Long = 0L,
        isUploadICloudSuccess:Int = 0,
        soundClondUploadIcloudDuration: Long = 0L,
        failDesc:String? = null
    ) {
        TrackManger.track("upload_sound_clond_task_submit", JSONObject().apply {
            // The time and size are floored by / 1000 and / 1024. A null failDesc removes the
            // failure key.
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
            // Same entrance and result mapping as uploadAudioTaskDone; audio time is an Int here.
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("audio_time",audioTime)
            put("audio_size",audioSize)
            put("video_extraction_result",if (videoExtractionResult) "0" else "1")
            if (!videoExtractionFailureReason.isNullOrEmpty()){
                put("video_extraction_failure_reason",videoExtractionFailureReason)
            }
            put("video_extraction_duration",videoExtractionDuration)
        })
    }

    fun videoExtractionClick(recordingEntrance: Boolean) {
        // true maps to "1" and false to "0".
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
        // The time and size are sent as raw Longs. @Throws only affects Java callers.
        TrackManger.track("video_extraction_task_submit", JSONObject().apply {
            put("recording_entrance",if (recordingEntrance) "1" else "0")
            put("video_time",videoTime)
            put("video_size",videoSize)
        })
    }

    fun videoFeedbackSubmit(result:String) {
        // The result string is forwarded as given.
        TrackManger.track("video_feedback_submit", JSONObject().apply {
            put("feedback_submit_result",result)
        })
    }

    fun videoMediaAdjustDone(originalAssetTime:Long, newAssetTime:Long) {
        TrackManger.track("video_media_adjust_done",JSONObject().apply {
            // Dividing by 1000.0 gives a Double, so 2,500 becomes 2.5 instead of a floored 2.
            put("original_asset_time",originalAssetTime / 1000.0)
            put("new_asset_time",newAssetTime / 1000.0)
        })
    }

    fun videoMediaAdjustShow(originalAssetTime:Long) {
        // Same conversion as videoMediaAdjustDone, e.g. 1,250 becomes 1.25.
        TrackManger.track("video_media_adjust_show",JSONObject().apply {
            put("original_asset_time",originalAssetTime / 1000.0)
        })
    }

    fun videoTemplateClick(node: ResourceNode) {
        // Unpacks the node into the string form. A missing title or slug becomes "" through
        // orEmpty.
        videoTemplateClick(
            template_class = node.getCategoryName(),
            ratio = node.getRatio(),
            id = node.id.toString(),
            name = node.title.orEmpty(),
            slug = node.slug.orEmpty(),
        )
    }

    fun videoTranslateClick(
        originalVideoLanguage: String, translationLanguage: String, isLipSync: Boolean, isSubtitle: Boolean
    ) {
        // run makes the new object the receiver, so the puts and the track call use it as this.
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
            // The video time is added only when non-null.
            videoTime?.also {
                put("video_time", it)
            }
            // The other nullable values go straight to put, and a null removes the key. ai_code is
            // a fixed string.
            put("video_resolution", resolution)
            put("video_format", format)
            put("video_size", size)
            put("video_upload_result", videoUploadResult)
            put("video_upload_failure_reason", videoUploadFailureReason)
            put("video_upload_duration", videoUploadDuration)
            put("video_upload_failure_detail", uploadFailureDetail)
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
            // The duration and result are always written; the reason is added only when non-null.
            put("video_translate_task_duration", videoTaskSubmitDuration)
            put("video_translate_task_result", videoTranslateTaskResult)
            videoTranslateTaskFailureResult?.also {
                put("video_translate_task_failure_reason", it)
            }
            TrackManger.track("video_translate_task_submit", this)
        }
    }

    fun videoTranslateTaskDone(duration: Long = 0L, videoResult: String = "", videoFailureReason: String? = null) {
        JSONObject().run {
            // The duration and result are always written, with 0 and "" as defaults.
            put("video_duration", duration)
            put("video_result", videoResult)
            videoFailureReason?.also {
                put("video_failure_reason", it)
            }
            TrackManger.track("video_translate_task_done", this)
        }
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun videoTranslateTaskDone(
        exportTime: Any? = null,
        result: Any? = null,
        failReason: Any? = null,
    ) = trackNamed(
        "video_translate_task_done",
        "export_time" to exportTime,
        "result" to result,
        "fail_reason" to failReason,
    )

    fun videoTranslateExportButtonClick(videoTime: Int? = null, videoTaskSource: String = "", isNewGuide: Boolean = false) {
        JSONObject().run {
            // The video time is added only when non-null. Unlike newGuideExportButtonClick,
            // is_new_guide comes from the argument.
            videoTime?.also {
                put("video_time", it)
            }
            put("is_new_guide", isNewGuide)
            put("video_task_source", videoTaskSource)
            TrackManger.track("export_button_click", this)
        }
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun videoTranslateExportButtonClick(
        videoDuration: Any? = null,
    ) = trackNamed(
        "export_button_click",
        "video_duration" to videoDuration,
    )

    fun videoTranslateExportTaskDetails(
        videoTaskSource: String = "",
        videoTaskId: String = "",
        videoTime: Int? = null,
        videoSize: Int? = null,
        videoFormat: String? = null,
    ) {
        // The format is lowercased before matching, so "MP4" and "mp4" both give "0", "webm" gives
        // "1" and "mov" gives "2". Null or any other format gives "-1".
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
                // The time and size are added to the built object only when non-null.
                obj.put("video_time", it)
            }
            videoSize?.also {
                obj.put("video_size", it)
            }
            // The track call runs inside also, after the optional puts, so it sends the finished
            // object.
            TrackManger.track("export_task_details", obj)
        }
    }

    /** The form some callers use; each value goes under its snake_case key. */
    fun videoTranslateExportTaskDetails(
        taskId: Any? = null,
        videoDuration: Any? = null,
        videoFormat: Any? = null,
        videoResolution: Any? = null,
    ) = trackNamed(
        "export_task_details",
        "task_id" to taskId,
        "video_duration" to videoDuration,
        "video_format" to videoFormat,
        "video_resolution" to videoResolution,
    )

    fun videoTranslateExportTaskSubmit(
        result: String = "",
        videoTaskSource: String = "",
        failMessage: String = "",
        taskSubmitDuration: Int = 0,
    ) {
        JSONObject().run {
            put("task_submit_result", result)
            // failMessage is written only when the result is exactly "1". is_new_guide is fixed to
            // false here, unlike newGuideExportTaskSubmit.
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
            // popType is sent under video_task_source.
            put("video_task_source", popType)
            TrackManger.track("export_voicematch_pop", this)
        }
    }

    fun voiceMatchPopupClick(source: String, clickType: String) {
        JSONObject().run {
            // The source and click type are both always present.
            put("page_source", source)
            put("click_type", clickType)
            TrackManger.track("export_voicematch_click", this)
        }
    }

    fun voiceScriptClick(recordingEntrance: Int, editEntrance: Int) {
        JSONObject().run {
            // The recording entrance stays an Int, while the edit entrance is stringified.
            put("recording_entrance", recordingEntrance)
            put("edit_entrance", editEntrance.toString())
            TrackManger.track("voice_script_click", this)
        }
    }

    fun voicePlayClick() {
        // Sends an empty payload under audition_audio_click.
        JSONObject().run {
            TrackManger.track("audition_audio_click", this)
        }
    }

    fun voiceDeleteClick() {
        // Sends an empty payload under delete_audio_click.
        JSONObject().run {
            TrackManger.track("delete_audio_click", this)
        }
    }

    /**
     * The expression body returns whatever the run block returns.
     */
    fun vipPurchaseClick(tabSource: String) =
        JSONObject().run {
            put("page_source", tabSource)
            TrackManger.track("vip_purchase_click", this)
        }

    fun vipBuyClick(
        vipBuySource: String? = null,
        type: String = "",
        vipFunctionSource: String? = null,
        isInEvent: String? = null,
        eventNumber: String? = null
    ) {
        JSONObject().run {
            // A null vipBuySource removes its key. The three optional strings are skipped when
            // null or empty.
            put("vip_buy_source", vipBuySource)
            put("vip_type", type)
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

    /** The form some callers use; each value goes under its snake_case key. */
    fun vipBuyClick(
        couponGiftId: Any? = null,
        productId: Any? = null,
        type: Any? = null,
        watermarkID: Any? = null,
        channelNo: Any? = null,
    ) = trackNamed(
        "vip_buy_click",
        "coupon_gift_id" to couponGiftId,
        "product_id" to productId,
        "type" to type,
        "watermark_i_d" to watermarkID,
        "channel_no" to channelNo,
    )

    fun vipBuyResult(source: String?, buyResult: Boolean, buyType: String, vipType: String, failType: String) {
        JSONObject().run {
            // A null source removes its key; the other four fields are always present.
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
     * Shares the event name vip_buy_result with vipBuyResult, but with optional result flags and a
     * popup click field.
     */
    fun vipBuyResultI18n(source: String, buyResult: Boolean?, buy_result_pop_click: String, queryResult: Boolean?, vipType: String) {
        JSONObject().run {
            put("vip_buy_source", source)
            // The buy result and query result are each added only when non-null.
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
            // Sends an empty payload.
            TrackManger.track("VIP_valid_button_click", this)
        }

    fun videoTemplateClick(template_class: String, ratio: String, id: String, name: String, slug: String) {
        // All five template fields are always written.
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
        template_class: String = "",
        ratio: String = "",
        id: String = "",
        name: String = "",
        slug: String = "",
        duration: Long = 0L,
        result: String = "",
        code: String? = null,
        info: String? = null
    ) {
        // Six fields are always written. The failure code and info are added only when non-null.
        JSONObject().run {
            put("video_template_class", template_class)
            put("template_ratio", ratio)
            put("video_template_id", id)
            put("video_template_name", name)
            put("use_duration", duration)
            put("use_failure_result", result)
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

    /** The form some callers use; each value goes under its snake_case key. */
    fun videoTemplateUse(
        inlet: Any? = null,
        ratio: Any? = null,
        itemId: Any? = null,
        templateName: Any? = null,
        tag: Any? = null,
        duration: Any? = null,
        status: Any? = null,
        errorCode: Any? = null,
        errorDesc: Any? = null,
    ) = trackNamed(
        "video_template_use",
        "inlet" to inlet,
        "ratio" to ratio,
        "item_id" to itemId,
        "template_name" to templateName,
        "tag" to tag,
        "duration" to duration,
        "status" to status,
        "error_code" to errorCode,
        "error_desc" to errorDesc,
    )

    /**
     * 埋点
     */

    // 主页面展示的时间
    var mainActivityStartShowTime = 0L
        /**
         * Renames the JVM setter so it does not clash with setMainActivityStartShowTime below,
         * which compiles to the same JVM signature.
         */
        @JvmName("assignMainActivityStartShowTime") set

    /** Java-style setter, as some callers write it. */
    fun setMainActivityStartShowTime(time: Long) {
        // Assigns through the property, so Kotlin and Java callers update the same field.
        mainActivityStartShowTime = time
    }

    /**
     * Set when TrackCommon is first loaded. scriptTranslation subtracts it at step "3", so it must
     * be reset when a translation starts for the duration to cover only that run.
     */
    var startScriptTranslationTime = System.currentTimeMillis()

    /**
     * The default base for aiScriptDone's duration, initialised at first load. The setter is
     * renamed for the same JVM clash reason as above.
     */
    var startAIScriptDoneTime = System.currentTimeMillis()
        @JvmName("assignStartAIScriptDoneTime") set

    /** Java-style setter, as some callers write it. */
    fun setStartAIScriptDoneTime(time: Long) {
        // Same pattern as setMainActivityStartShowTime.
        startAIScriptDoneTime = time
    }

    /**
     * The start time for picture cutout, initialised at first load and replaceable through the
     * setter below.
     */
    var startPictureCutout = System.currentTimeMillis()
        @JvmName("assignStartPictureCutout") set

    /** Java-style setter, as some callers write it. */
    fun setStartPictureCutout(time: Long) {
        startPictureCutout = time
    }

    fun appCrash() {
        // Uses the track overload without a payload.
        TrackManger.track("app_crash")
    }

    fun mediaLibraryDelete() {
        TrackManger.track("media_library_delete")
    }
    
    /**
     * Opened lazily on first access, not when TrackCommon loads. MMKV must already be initialised
     * by then.
     */
    val templateKv: MMKV by lazy { MMKV.mmkvWithID("template_track") }

    fun newGuideVideo(){
        // An event with no payload.
        TrackManger.track("new_guide_video")
    }

    fun messageBoxIconClick(){
        TrackManger.track("message_box_icon_click")
    }

    fun aiScriptButtonClick(){
        TrackManger.track("ai_script_button_click")
    }

    fun aiScriptClick(){
        TrackManger.track("ai_script_click")
    }

    @Parcelize
    data class TemplateTrack(
        val id: String,
        val title: String,
        val categories: String,
        val slug: String,
        val saleMode: Int = SaleMode.ALL.value
    ): Parcelable

    fun uploadTranslateNowClick(){
        // An event with no payload.
        TrackManger.track("ai_localization_upload_translatenow_click")
    }

    fun aiVideoClick(){
        TrackManger.track("ai_video_click")
    }



    fun advancedClick(){
        // The event name advanced_setting_click differs from the function name.
        TrackManger.track("advanced_setting_click")
    }

    fun aiLocalizationClick(){
        // Shares its event name with aiTranslationEntranceClick, which sends an empty object
        // instead.
        TrackManger.track("ai_localization_click")
    }

    fun aiLocalizationUploadClick(){
        TrackManger.track("ai_localization_upload_click")
    }

    fun personaFinish(){
        TrackManger.track("persona_finish")
    }

    fun personaHome(){
        TrackManger.track("persona_home")
    }

    fun customDigitalHumanMediaClick(){
        TrackManger.track("custom_digital_human_media_click")
    }

    fun customDigitalHumanRecordClick(){
        TrackManger.track("custom_digital_human_record_click")
    }

    fun customRequirementsClick(){
        TrackManger.track("custom_requirements_click")
    }

    fun customVoiceAuthorizedClick(){
        TrackManger.track("custom_voice_authorized_click")
    }

    fun customVoiceClonePlayClick(){
        TrackManger.track("custom_voice_clone_play_click")
    }

    fun customVoiceCloneRecordClick(){
        TrackManger.track("custom_voice_clone_record_click")
    }

    fun customVoiceCloneStopClick(){
        TrackManger.track("custom_voice_clone_stop_click")
    }

    fun customVoiceStudyClick(){
        TrackManger.track("custom_voice_study_click")
    }

    fun fensaVoClick(){
        // Sent under ip_assistant_click.
        TrackManger.track("ip_assistant_click")
    }

    fun ipConversationModify(){
        TrackManger.track("ip_conversation_modify")
    }

    fun ipCreateModify(){
        TrackManger.track("ip_create_modify")
    }

    fun ipDetailsClick(){
        TrackManger.track("ip_details_click")
    }

    fun ipUserGuide(){
        TrackManger.track("ip_user_guide")
    }

    fun lipSyncExperienceClick(){
        TrackManger.track("lip_sync_experience_click")
    }

    fun versionCompareClick(){
        TrackManger.track("version_compare_click")
    }

    fun videoFeedbackShow(){
        TrackManger.track("video_feedback_show")
    }

    fun videoTranslateEnterClick(){
        TrackManger.track("video_translate_enter_click")
    }

    fun videoTranslateUploadClick(){
        TrackManger.track("video_translate_upload_click")
    }

    fun myPageClick(){
        TrackManger.track("my_page_click")
    }

    fun appUpdateClick(){
        TrackManger.track("app_update_click")
    }

    fun oneTimeBuyClick(){
        TrackManger.track("one_time_buy_click")
    }

    fun spokespersonScriptShow(){
        TrackManger.track("spokesperson_script_show")
    }


    fun trackTpEventPopShow(){
        // An event with no payload.
        TrackManger.track("tp_event_pop_show")
    }

    fun myCustomClick(){
        TrackManger.track("my_custom_click")
    }

    fun mediaLibraryRename(){
        TrackManger.track("media_library_rename")
    }

    fun reportButtonClick(){
        TrackManger.track("report_button_click")
    }

    fun scaleButtonClick(){
        TrackManger.track("scale_button_click")
    }

    fun exportPublic(result: Boolean, isIncludeWatermark: Boolean, isPublic: Boolean, enterType: String) {
        TrackManger.track("export_public", JSONObject().apply {
            // SUCCESS and FAIL map true to "0" and false to "1".
            put("export_result", if (result) SUCCESS else FAIL)
            put("is_watermark", isIncludeWatermark)
            put("is_public", isPublic)
            put("enter_type", enterType)
        })
    }

    fun trackAIDialogueClick(action: String) {
        // JSONObject.put returns the same object, so the one-key payload can be built inline.
        TrackManger.track("ai_dialogue_click", JSONObject().put("click_action", action))
    }

    fun trackAiDialogueGpt(result: Int, question: String, duration: Long, errorCode: String? = null) {
        TrackManger.track("ai_dialogue_gpt", JSONObject().apply {
            put("gpt_result", result)
            put("question", question)
            put("gpt_duration", duration)
            // The error code is added only when non-null.
            errorCode?.let { put("error_code", it) }
        })
    }

    fun trackAiDialogueVideo(result: Int, text: String, duration: Long, errorCode: String? = null, errorMsg: String? = null) {
        TrackManger.track("ai_dialogue_video", JSONObject().apply {
            put("video_result", result)
            put("template_text", text)
            put("video_duration", duration)
            // The code and message are each added only when non-null.
            errorCode?.let { put("error_code", it) }
            errorMsg?.let { put("failure_reason", it) }
        })
    }

    fun trackAvatarSearch() {
        TrackManger.track("avatar_search_click")
    }

    fun trackAvatarVideoCreate(keyword: String, avatarId: String, avatarName: String, ratio: String) {
        TrackManger.track("avatar_video_create", JSONObject().apply {
            // All four strings are always present.
            put("search_key", keyword)
            put("digital_human_id", avatarId)
            put("digital_human_name", avatarName)
            put("template_ratio", ratio)
        })
    }

    fun trackClickCurrentPreview(page: String) {
        // Same inline construction as trackAIDialogueClick.
        TrackManger.track("click_current_preview", JSONObject().put("page_source", page))
    }

    fun trackClickExit(page: String) {
        // The page goes under page_source.
        TrackManger.track("click_exit", JSONObject().put("page_source", page))
    }

    fun trackFeedbackSubmit(types: String, suggestion: String) {
        TrackManger.track("ai_dialogue_feedback_submit", JSONObject().apply {
            // The types and suggestion are sent as given.
            put("feedback_type", types)
            put("feedback_text_info", suggestion)
        })
    }

    fun trackMemberPageShow(enterType: String) {
        TrackManger.track("member_page_show", JSONObject().put("enter_type", enterType))
    }

    fun trackMemberPayClick(enterType: String, skuId: String) {
        TrackManger.track("member_pay_click", JSONObject().apply {
            // The enter type and SKU id are both always present.
            put("enter_type", enterType)
            put("sku_id", skuId)
        })
    }

    fun trackPayClick(payWay: String, skuId: String) {
        TrackManger.track("pay_click", JSONObject().apply {
            // The pay way and SKU id are both always present.
            put("pay_way", payWay)
            put("sku_id", skuId)
        })
    }

    fun trackUserCollection() {
        TrackManger.track("user_collection_show")
    }

    fun trackUserCollectionSubmit(types: String, platforms: String) {
        // Same keys as aiScriptFeedback, under user_collection_submit.
        TrackManger.track("user_collection_submit", JSONObject().apply {
            put("video_type", types)
            put("video_platform", platforms)
        })
    }

    fun ttsSearchResultSelect(searchSource: SearchEntrance, voiceId: String) {
        TrackManger.track("TTS_search_result_select", JSONObject().apply {
            // The source value and voice id are both always present.
            put("TTS_search_source", searchSource.value)
            put("voice_id", voiceId)
        })
    }


    /** Tracks [event] with the given keyed values, leaving out the null ones. */
    private fun trackNamed(event: String, vararg values: Pair<String, Any?>) {
        // The object is shared by every overload that uses the Any? parameter form.
        val params = JSONObject()
        // Each pair is destructured and a null value is skipped, so ("a" to 1, "b" to null) yields
        // {"a":1}. Booleans and numbers keep their JSON types, and a repeated key keeps the last
        // value.
        values.forEach { (key, value) -> value?.let { params.put(key, it) } }
        // The event is sent even when every value was null, with an empty payload.
        TrackManger.track(event, params)
    }

}
