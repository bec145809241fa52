package com.belrofen.video.module.common.track

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.omp.SaleMode
import kotlinx.parcelize.Parcelize

/**
 * 埋点
 */
object TrackCommon {

    // 主页面展示的时间
    var mainActivityStartShowTime = 0L

    /**
     * Set when TrackCommon is first accessed, not at app launch. A duration measured without first
     * resetting this value starts from that first access.
     */
    var startScriptTranslationTime = System.currentTimeMillis()

    var startAIScriptDoneTime = System.currentTimeMillis()

    /**
     * Like the two fields above, this starts at first access of the object and must be reset right
     * before the step being timed.
     */
    var startPictureCutout = System.currentTimeMillis()

    fun appCrash() {
        TrackManger.track("app_crash")
    }

    fun mediaLibraryDelete() {
        TrackManger.track("media_library_delete")
    }
    
    /**
     * Lazy, so MMKV.mmkvWithID runs only on first use. MMKV must already be initialized by then or
     * the call fails. Every user of this property shares the "template_track" store.
     */
    val templateKv: MMKV by lazy { MMKV.mmkvWithID("template_track") }

    fun newGuideVideo(){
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

    /**
     * Parcelable so template details can be passed in an Intent or Bundle. saleMode falls back to
     * SaleMode.ALL's value when not given.
     */
    @Parcelize
    data class TemplateTrack(
        val id: String,
        val title: String,
        val categories: String,
        val slug: String,
        val saleMode: Int = SaleMode.ALL.value
    ): Parcelable

    /**
     * The string, not the method name, is the event that gets tracked, and here the two differ.
     * Renaming the method leaves the reported event unchanged.
     */
    fun uploadTranslateNowClick(){
        TrackManger.track("ai_localization_upload_translatenow_click")
    }

    fun aiVideoClick(){
        TrackManger.track("ai_video_click")
    }



    /**
     * The reported key says "advanced_setting", unlike the method name.
     */
    fun advancedClick(){
        TrackManger.track("advanced_setting_click")
    }

    fun aiLocalizationClick(){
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

}
