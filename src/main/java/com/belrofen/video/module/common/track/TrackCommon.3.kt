package com.belrofen.video.module.common.track

import org.json.JSONException
import org.json.JSONObject

// Each function builds a JSON payload and sends it through TrackManger.
object TrackCommon {
    /**
     * The click source is sent under "click_entrance". All five values are required and always
     * present.
     */
    fun editPageVoiceClick(
        clickSource: String,
        voiceClass: String,
        voiceId: String,
        voiceName: String,
        voiceDescription: String,
    ) {
        // A new JSONObject is built on every call, so one event's payload never carries keys left
        // over from another.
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
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("enter_custom_submit_page", wrapper)
    }

    fun enterPurchaseViewPlantPage(viewPlantSource: Int?, isInEvent: String?,eventNumber: String?) {
        val wrapper = JSONObject().apply {
            // A null source leaves the key out, but 0 is still sent as a real value. Strings below
            // are skipped when null or empty, so the payload never carries "".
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
     * vipFunctionSource, mypageUserType, isInEvent and eventNumber are each added only when
     * non-empty. enter_entrance is always present.
     */
    fun enterVipPurchasePage(entrance: String,vipFunctionSource: String?,
                            couldSpaceOver:Long,timeOver:Long, mypageUserType: String?,
                             isInEvent: String?,eventNumber: String?) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
            put("time_over",getTimeOver())
            put("cloud_capacity_over",getCouldSpaceOver())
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

    fun faceDetect(faceDetectResult: Int) {
        val wrapper = JSONObject().apply {
            put("face_detect_result", faceDetectResult)
        }
        TrackManger.track("face_detect", wrapper)
    }

    fun feedbackShow(entrance: String) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("feedback_show", wrapper)
    }

    fun feedbackSubmit(entrance: String) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("feedback_click", wrapper)
    }

    fun firstEditEnterDone(isNewUserGuideDone:Boolean) {
        val wrapper = JSONObject().apply {
            put("is_new_user_guide_done", isNewUserGuideDone)
        }
        TrackManger.track("first_edit_enter_done", wrapper)
    }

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

    fun firstPageShow(tabSource:String) {
        val wrapper = JSONObject().apply {
            put("page_source", tabSource)
        }
        TrackManger.track("firstpage_show", wrapper)
    }

    fun firstPageTabClick(tabSource:String) {
        val wrapper = JSONObject().apply {
            put("tab_source", tabSource)
        }
        TrackManger.track("firstpage_tab_click", wrapper)
    }

    fun homeCustomClick(functionType: String) {
        val wrapper = JSONObject().apply {
            put("function_type", functionType)
        }
        TrackManger.track("home_custom_click", wrapper)
    }

    fun homeSearchComplete(key: String, result: String) {
        val wrapper = JSONObject().apply {
            put("search_key", key)
            put("search_result", result)
        }
        TrackManger.track("home_search_complete", wrapper)
    }

    fun homeToolsClick(functionType: String) {
        val wrapper = JSONObject().apply {
            put("function_type", functionType)
        }
        TrackManger.track("home_tools_click", wrapper)
    }

    fun homeVisit(visitDuration:Long, pageSource: String) {
        val wrapper = JSONObject().apply {
            put("visit_duration", visitDuration)
            put("page_source", pageSource)
        }
        TrackManger.track("home_visit", wrapper)
    }

    fun humanSearchBarClick(humanSearchSource:Int) {
        val wrapper = JSONObject().apply {
            put("human_search_source", humanSearchSource)
        }
        TrackManger.track("human_search_bar_click", wrapper)
    }

    /**
     * The source is an Int while the type and key are strings. The result count is sent as a
     * number, so 0 results is reported explicitly.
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

    fun humanSearchSelect(humanId:String,humanName:String) {
        val wrapper = JSONObject().apply {
            put("digital_human_id", humanId)
            put("digital_human_name", humanName)
        }
        TrackManger.track("human_search_select", wrapper)
    }

    fun fensaVoLlm(taskResult: Int, failureReason: String?) {
        val wrapper = JSONObject().apply {
            // The Int result is sent as a string, so 1 becomes "1". faceDetect sends its result as
            // a number, so a backend schema must accept both forms.
            put("task_result", taskResult.toString())
            // org.json's put with a null value removes the key instead of storing JSON null, so a
            // null failure_reason leaves the key out. An empty string is still sent here, unlike
            // ipCreate.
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

    fun ipCreate(createDuration: Int, createResult: String, failureReason: String?) {
        val wrapper = JSONObject().apply {
            put("create_duration", createDuration)
            put("create_result", createResult)
            // Empty and null reasons are both dropped here. The duration and result are always
            // present, including on success.
            if (!failureReason.isNullOrEmpty()) {
                put("failure_reason", failureReason)
            }
        }
        TrackManger.track("ip_create", wrapper)
    }

    fun ipCreateConfirm(entrance: String) {
        val wrapper = JSONObject().apply {
            put("enter_entrance", entrance)
        }
        TrackManger.track("ip_create_confirm", wrapper)
    }

    fun ipCreateShow(enterEntrance:String?) {
        val wrapper = JSONObject().apply {
            // A null entrance removes the key (org.json put semantics), so this event may arrive
            // with an empty payload.
            put("enter_entrance", enterEntrance)
        }
        TrackManger.track("ip_create_show", wrapper)
    }

    /**
     * The event is reported as "newhome_function_click" with key "new_function_type", not under an
     * "ip_" name. Renaming the method does not change what is logged.
     */
    @Throws(JSONException::class)
    fun ipHomeClick(entrance:String) {
        val wrapper = JSONObject().apply {
            put("new_function_type", entrance)
        }
        TrackManger.track("newhome_function_click", wrapper)
    }

    fun ipInformationEdit(enterEntrance:String?,clickAction:String) {
        val wrapper = JSONObject().apply {
            // A null entrance drops only this key. click_action stays, because a non-null String
            // is required.
            put("enter_entrance",enterEntrance)
            put("click_action",clickAction)
        }
        TrackManger.track("ip_information_edit", wrapper)
    }

    fun ipPop(popUpType: Int, iconName:String) {
        val wrapper = JSONObject().apply {
            put("pop_up_type", popUpType)
            put("icon_name", iconName)
        }
        TrackManger.track("pop_up_ip", wrapper)
    }

    @Throws(JSONException::class)
    fun ipQuestion(questionNumber:String,enterEntrance: String?) {
        val wrapper = JSONObject().apply {
            put("question_number", questionNumber)
            put("enter_entrance", enterEntrance)
        }
        TrackManger.track("ip_question", wrapper)
    }

    fun ipSTTButtonClick(isText: Boolean) {
        val wrapper = JSONObject().apply {
            // The Boolean is mapped to the literals "text" and "record" rather than sent as true
            // or false.
            put("button_action", if(isText) "text" else "record")
        }
        TrackManger.track("ip_stt_button_click", wrapper)
    }

    fun ipSTTDone(doneResult: Int, failureReason: String?, recordDuration: Long) {
        val wrapper = JSONObject().apply {
            // done_result is stringified like the other result codes. A null failure_reason drops
            // that key, while record_duration is sent on every outcome.
            put("done_result", doneResult.toString())
            put("failure_reason",failureReason)
            put("record_duration",recordDuration)
        }
        TrackManger.track("ip_stt_done", wrapper)
    }

    fun ipTTSButtonClick(isOn: Boolean) {
        val wrapper = JSONObject().apply {
            // The switch state is reported as "on" or "off", not as a Boolean.
            put("button_action", if(isOn) "on" else "off")
        }
        TrackManger.track("ip_tts_button_click", wrapper)
    }

    fun ipTTSDone(doneResult: Int, failureReason: String?) {
        val wrapper = JSONObject().apply {
            put("done_result", doneResult.toString())
            put("failure_reason",failureReason)
        }
        TrackManger.track("ip_tts_done", wrapper)
    }

    fun ipUserGuideFirst(guideResult:Int) {
        val wrapper = JSONObject().apply {
            // The three guide steps share the key "guide_result" and differ only by event name.
            // The value is sent as a string, so 2 becomes "2".
            put("guide_result", guideResult.toString())
        }
        TrackManger.track("ip_user_guide_first", wrapper)
    }

    fun ipUserGuideThree(guideResult:Int) {
        val wrapper = JSONObject().apply {
            put("guide_result", guideResult.toString())
        }
        TrackManger.track("ip_user_guide_three", wrapper)
    }

    fun ipUserGuideTwo(guideResult:Int) {
        val wrapper = JSONObject().apply {
            put("guide_result", guideResult.toString())
        }
        TrackManger.track("ip_user_guide_two", wrapper)
    }

    fun lipSyncSwitchClick(switchResult:String) {
        val wrapper = JSONObject().apply {
            put("switch_result", switchResult)
        }
        TrackManger.track("lip_sync_switch_click", wrapper)
    }

    fun loginFailure(login_type: String, reason: String) {
        val wrapper = JSONObject().apply {
            put("login_type", login_type)
            put("login_failure_reason", reason)
        }
        TrackManger.track("login_failure", wrapper)
    }

    fun loginNumPageClick(loginAction: String, entrance: String) {
        val wrapper = JSONObject().apply {
            put("login_num_page_icon_click", loginAction)
            put("login_num_entrance", entrance)
        }
        TrackManger.track("login_num_page_click", wrapper)
        "loginNumPageClick: $wrapper"
    }

    fun loginPageClick(action: String, loginEntrance: String) {
        val wrapper = JSONObject().apply {
            put("login_page_icon_click", action)
            put("login_entrance","9")
        }
        TrackManger.track("login_page_click", wrapper)
        wrapper.toString()
    }

    fun loginSuccess(login_type: String) {
        val wrapper = JSONObject().apply {
            put("login_type", login_type)
        }
        TrackManger.track("login_success", wrapper)
        "loginSuccess: $wrapper"
    }

    fun meTab(tabFeature: String) {
        val wrapper = JSONObject().apply {
            put("tab_feature", tabFeature)
        }
        TrackManger.track("me_tab", wrapper)
    }

    fun messageBoxPage(click:Int) {
        val wrapper = JSONObject().apply {
            put("click", click)
        }
        TrackManger.track("message_box_page", wrapper)
    }

    fun montageGenerateClick(mediaMatchingType: String, newsMediaNum: Int?, storyMediaNum: Int?,
                             companyMediaNum: Int?, productMediaNum: Int?) {
        val wrapper = JSONObject().apply {
            put("media_matching_type", mediaMatchingType)
            // Each count is added only when non-null, so an absent category is distinguishable
            // from a count of 0.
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
}
