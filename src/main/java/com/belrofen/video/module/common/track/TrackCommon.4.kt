package com.belrofen.video.module.common.track

import android.text.TextUtils
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import org.json.JSONObject

/**
 * Each function builds a JSONObject of event properties and passes it to TrackManger.track under a
 * fixed event name. Optional values are mostly omitted rather than sent empty.
 */
object TrackCommon {

    /**
     * Create homepage quick create click
     */
    fun createHomeClick(btnName: String, value: String) {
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
        // Templates are reported only through videoTemplateClick, and the early return keeps them
        // from also producing an avatar click.
        if (resourceNode.type == ResourceType.TEMPLATE.value) {
            videoTemplateClick(resourceNode)
            return
        }
        // A null extension fails this check, so such resources fall through to the avatar click
        // branch.
        if (resourceNode.extension?.isTalkingPhotoType() == true) { //talking photo
            // Only the first category's slug is reported; a missing category, id or slug is sent
            // as an empty string.
            talkingPhotoDefaultClick(resourceNode.categories?.firstOrNull()?.slug ?: "",
                resourceNode.id?.toString() ?: "", resourceNode.slug ?: "", "home")
        } else {
            // A missing root category or resource id is reported as 0.
            AvatarVideoTrack.clickTrack(
                rootCategoryNode?.id ?: 0,
                resourceNode.id?: 0,
                "home"
            )
        }
    }
    fun purchaseRightsDoneTrack(result: String, reason: String, duration: Long) {
        val params = JSONObject().apply {
            put("purchase_rights_result", result)
            // TextUtils.isEmpty treats null and "" alike, so in both cases the reason key is
            // omitted.
            if (!TextUtils.isEmpty(reason)) {
                put("purchase_rights_reason", reason)
            }
            put("purchase_rights_duration", duration)
        }
        TrackManger.track("purchase_rights_done", params)
    }
    fun purchaseDoneTrack(
        result: String,
        reason: String?,
        duration: Long,
        entrance: String?,
        vipType: String,
        vipFunctionSource: String?,
        purchaseType: String,
        isInEvent: String?,
        eventNumber: String?
    ) {
        val params = JSONObject().apply {
            put("purchase_result", result)
            // Each optional field below is added only when it is neither null nor empty. The
            // required ones are always present, even when empty.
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
        val params = JSONObject().apply {
            // The star count is sent as a string, for example 4 becomes "4", not as a JSON number.
            put("star_number", starNumber.toString())
        }
        TrackManger.track("rate_click", params)
    }

    /**
     * My Video Release
     * [id] The video project id.
     */
    fun myVideoRelease(id: String, entrance: String, application: String,videoType:String) {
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
    fun myVideoRename(result: String, failureReason: String?) {
        val params = JSONObject().apply {
            put("rename_result", result)
            // Only null is filtered out here, so an empty failure reason is still sent as "".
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
    fun myDraftRename(result: String, failureReason: String?) {
        val params = JSONObject().apply {
            put("rename_result", result)
            // As in myVideoRename, an empty failure reason is still sent; only null is left out.
            if(failureReason != null) {
                put("rename_failure_reason", failureReason)
            }
        }
        TrackManger.track("my_draft_rename", params)
    }
    fun appReturn() {
        // The event is sent with an empty property object.
        val params = JSONObject()
        TrackManger.track("app_return", params)
    }
    /**
     * New User Guide trigger event
     * [status] display the popup or not
     */
    fun newUserGuide(status: Boolean) {
        val params = JSONObject().apply {
            // This is sent as a JSON boolean, unlike the string "0"/"1" results used by most other
            // events.
            put("status", status)
        }
        TrackManger.track("new_user_guide", params)
    }

    /**
     * New User Guide Complete
     */
    fun newUserGuideDone(result: Boolean) {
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
        // Wrapped like the other avatar events so a tracking failure never reaches the caller.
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
        // Any exception thrown while building or sending the event is swallowed here and never
        // reaches the upload caller.
        runCatching {
            val params = JSONObject().apply {
                put(PARAM_NAME_UPLOAD_RESULT, result)
                // An empty error code is treated like null and left out of the event.
                errorCode?.takeIf { it.isNotEmpty() }?.let {
                    put(PARAM_NAME_UPLOAD_ERROR, errorCode)
                }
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
        // Exceptions from tracking are swallowed so they never propagate into the training result
        // handling.
        runCatching {
            val params = JSONObject().apply {
                put(PARAM_NAME_TRAIN_RESULT, result)
                // The error key appears only for a non-empty code, so a successful training event
                // carries no error field.
                if (!errorCode.isNullOrEmpty()) {
                    put(PARAM_NAME_TRAIN_ERROR, errorCode)
                }
                put(PARAM_NAME_AVATAR_ID, avatarId)
            }
            TrackManger.track("avatar_train_result", params)
        }
    }

    fun montageVideoGenerate(
        taskId: String,
        sceneNum: Int,
        mediaSceneNum: Int,
        humanSceneNum: Int,
        digitalHumanType: String,
        mediaUploadNum: Int,
        mediaAppliedNum: Int,
        videoGenerationDuration: Long,
        success: Boolean,
        failureReason: String?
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
            // "0" means success and "1" means failure; the reason is added only when non-null, so
            // an empty string is still sent.
            put("video_generate_result", if (success) "0" else "1")
            if(failureReason != null){
                put("failure_reason", failureReason)
            }
        }
        TrackManger.track("montage_video_generate", params)
    }
    fun popoverExportShow (entrance: String) {
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("popover_export_show", params)
    }
    /**
     * If enterEntrance is null, JSONObject.put drops the "enter_entrance" key instead of sending a
     * null value, so the event arrives without an entrance.
     */
    fun privShow (enterEntrance: Int?, authType: String) {
        val params = JSONObject().apply {
            put("enter_entrance", enterEntrance)
            put("auth_type", authType)
        }
        TrackManger.track("priv_show", params)
    }
    fun privBuy (buySource: Int) {
        val params = JSONObject().apply {
            // buySource is sent as a string, while the priv_show and priv_click entrances stay
            // numeric.
            put("buy_source", buySource.toString())
        }
        TrackManger.track("priv_buy", params)
    }
    /**
     * A null enterEntrance leaves "enter_entrance" out of the event, as in privShow; clickType and
     * authType are always sent.
     */
    fun privClick (enterEntrance: Int?, clickType: Int, authType: String) {
        val params = JSONObject().apply {
            put("enter_entrance", enterEntrance)
            put("click_type", clickType)
            put("auth_type", authType)
        }
        TrackManger.track("priv_click", params)
    }

    fun pushMessage(messagePlatform: Int, messageStep: Int, messageInfo: String) {
        val params = JSONObject().apply {
            put("message_platform", messagePlatform)
            put("message_step", messageStep)
            put("message_info", messageInfo)
        }
        TrackManger.track("push_message", params)
    }
    fun projectUploadIcloud(durationMs: Long, result: String, failureCode: String?, failureInfo: String?) {
        val params = JSONObject().apply {
            put("project_upload_icloud_duration_ms", durationMs)
            // The same duration is sent twice, once as a number and once as a string, under two
            // different keys.
            put("project_upload_icloud_duration", durationMs.toString())
            put("project_upload_icloud_result", result)
            if(failureCode != null){
                put("upload_icloud_failure_code", failureCode)
            }
            if(failureInfo != null){
                put("upload_icloud_failure_info", failureInfo)
            }
        }
        TrackManger.track("project_upload_icloud", params)
    }
    fun pictureCutout(result: String, reason: String?, duration: Long) {
        val params = JSONObject().apply {
            put("picture_cutout_result", result)
            // The reason is sent only for a result of "1"; with any other result a non-null reason
            // is still dropped.
            if (result == "1" && reason != null) {
                put("picture_cutout_reason", reason)
            }
            put("picture_cutout_duration", duration)
        }
        TrackManger.track("picture_cutout", params)
    }
    fun myVideoTranslateVideo(videoId: String, videoType: String) {
        val params = JSONObject().apply {
            put("my_video_id", videoId)
            put("video_type", videoType)
        }
        TrackManger.track("my_video_translate_Video", params)
    }
    fun quickVideoClick(entrance: String) {
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("quick_video_click", params)
    }
    fun popoverTextShow(entrance: String) {
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("popover_text_show", params)
    }
    fun popoverTextClick(entrance: String) {
        val params = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("popover_text_click", params)
    }
    fun oneTimeBuyResult(buyResult: Boolean, type: String) {
        val params = JSONObject().apply {
            // The result is a JSON boolean here rather than the "0"/"1" strings used elsewhere.
            put("buy_result", buyResult)
            put("buy_type", type)
        }
        TrackManger.track("one_time_buy_result", params)
    }
    fun personalityClick(isOn: Boolean) {
        val params = JSONObject().apply {
            // The switch state is reported as the literal "on" or "off".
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
        val params = JSONObject().apply {
            // Shares the "export_button_click" event name and is marked only by is_new_guide being
            // true.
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
        val params = JSONObject().apply {
            put("is_new_guide", true)
            // The submit result is always "0", so this event never records a failed submission.
            put("task_submit_result", "0")
            // The "default" source is left out here too, matching the export button click event.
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
        // Every property is fixed: a successful mp4 export with source "0" and consume type
        // "other". The new-guide flow reports nothing else.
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
        val params = JSONObject().apply {
            // The two flags are encoded in opposite directions: a true entrance becomes "1", but
            // success becomes "0" and failure "1".
            put("recording_entrance", if (entrance) "1" else "0")
            put("recording_time", recordingTime)
            put("recording_size", recordingSize)
            put("recording_application_result", if (success) "0" else "1")
            // Both null and empty reasons are left out, so an empty string never reaches the
            // event.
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
        val params = JSONObject().apply {
            // A true entrance becomes "1", while a successful upload becomes "0".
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
}
