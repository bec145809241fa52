/*
 * Builds analytics payloads for the export flow and the talking-photo feature and sends each one
 * to TrackManger under a fixed event name. No method keeps state, and each method fires exactly
 * one event. Most methods pack their arguments into a JSONObject, sometimes turning booleans or
 * formats into string codes or dropping optional keys. Callers pass in values they have already
 * computed; nothing here reads project state.
 */
package com.belrofen.video.module.edit.track

import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.creative.getVideoTaskSource
import com.belrofen.video.module.common.track.TrackManger
import org.json.JSONObject

object ExportTracker {
    const val TAG = "ExportTracker"

    /**
     * Records which template asset an export used; the template's id, name, tag and slug go under
     * generic assets_* keys next to the two class levels.
     */
    fun traceAssetsUseRecordForExport(
        assetsClassOne: String,
        assetsClassTwo: String,
        videoTemplateId: String,
        videoTemplateName: String,
        videoTemplateTag: String,
        videoTemplateSlug: String
    ) {
        val params = JSONObject(
            mapOf(
                "assets_class_one" to assetsClassOne,
                "assets_class_two" to assetsClassTwo,
                "assets_id" to videoTemplateId,
                "assets_name" to videoTemplateName,
                "assets_tag" to videoTemplateTag,
                "assets_slug" to videoTemplateSlug
            )
        )

        TrackManger.track("assets_use_record_export_click", params)
    }

    /**
     * Sends per-project asset counts at export time. Each argument maps one-to-one onto a
     * snake_case key, except bgm, which is sent as is_bgm. A new metric therefore needs both a new
     * parameter and a matching map entry.
     */
    fun traceAssetsUseNumWhenExport(
        sceneNum: Int,                 // 每个项目的场景总数
        sceneVideoNumMax: Int,         // 每个项目中视频资产数量的最大值
        sceneUploadNum: Int,           // 每个项目中上传资产数量的总数
        sceneNoHumanNum: Int,          // 每个项目中仅背景的场景数量
        sceneTemplateNum: Int,         // 每个项目中使用模版的场景数量
        backgroundUploadNum: Int,      // 每个项目中背景是上传图片or视频
        digitalHumanNum: Int,          // 每个项目中数字人资产数量
        fakeDigitalHumanNum: Int,      // 每个项目中Fake数字人资产数量

        digitalHumanTypeNum: Int,      // 每个项目中数字人与数字人形象和Fake数字人与真人形象的数量
        dubbingTypeNum: Int,           // 每个项目中声音延用、静音和声音合成三个类型的数量
        textBoxNum: Int,               // 每个项目中文本的总数
        textTemplateNum: Int,          // 每个项目中文本模版的总数
        stickerNum: Int,               // 每个项目中贴纸资产的总数
        pictureUploadNum: Int,         // 每个项目中图片上传显示的数量
        videoUploadNum: Int,           // 每个项目中视频上传显示的数量
        bgm: Boolean,                  // 每个项目中背景音乐是否使用
        assetsTotalNum: Int,           // 每个项目中使用资产的总数

        pictureCutoutNum: Int,          // 每个项目中背景抠图数量

        voiceScriptSceneNum: Int,      //  每个项目中声音是声音合成的场景数量
        voiceScriptLanguage: String    //  每个项目中声音是声音合成的语言
    ) {
        val params = JSONObject(
            mapOf(
                "scene_num" to sceneNum,
                "scene_video_num_max" to sceneVideoNumMax,
                "scene_upload_num" to sceneUploadNum,
                "scene_no_human_num" to sceneNoHumanNum,
                "scene_template_num" to sceneTemplateNum,
                "background_upload_num" to backgroundUploadNum,
                "digital_human_num" to digitalHumanNum,
                "fake_digital_human_num" to fakeDigitalHumanNum,

                "digital_human_type_num" to digitalHumanTypeNum,
                "dubbing_type_num" to dubbingTypeNum,
                "text_box_num" to textBoxNum,
                "text_template_num" to textTemplateNum,
                "sticker_num" to stickerNum,
                "picture_upload_num" to pictureUploadNum,
                "video_upload_num" to videoUploadNum,
                "is_bgm" to bgm,
                "assets_total_num" to assetsTotalNum,
                "picture_cutout_num" to pictureCutoutNum,
                "voice_script_scene_num" to voiceScriptSceneNum,
                "voice_script_language" to voiceScriptLanguage
            )
        )

        TrackManger.track("assets_use_num_export_click", params)
    }

    /**
     * Reports one export task; videoTime and videoSize go out as given, with no unit conversion
     * here.
     */
    fun exportTaskDetails(
        videoTaskSource: String, videoTaskId: String,
        videoTime: Int, videoSize: Int, videoFormat: String?, taskType: String
    ) {
        val params = JSONObject(
            mapOf(
                "video_task_source" to videoTaskSource,
                "video_task_type" to taskType,
                "video_task_id" to videoTaskId,
                "video_time" to videoTime,
                "video_size" to videoSize,
                "video_format" to if (videoFormat == "webm") "1" else "0",
            )
        )
        TrackManger.track("export_task_details", params)
    }

    fun clickExport(
        sceneNum: Int,
        sceneUploadNum: Int,
        videoTime: Int,
        subtitleState: Boolean,
        videoRatio: String,
        textInfo: String,
        projectCreateSource: String,
        videoTemplateClass: String,
        videoTemplateId: String,
        videoTemplateName: String,
        videoTemplateSlug: String,
        isPause: Boolean,
        pagerSource: String?,
        videoTaskSource: String,
        createVideoSource: String
    ) {
        // The payload is built field by field so that optional keys can be skipped.
        val params = JSONObject().apply {
            put("scene_num", sceneNum)
            put("scene_upload_num", sceneUploadNum)
            put("video_time", videoTime)
            // The code is the reverse of the flag: subtitleState true sends "0", and false sends
            // "1".
            put("subtitle_state", if (subtitleState) "0" else "1")
            put("video_ratio", videoRatio)
            put("text_info", textInfo)
            put("project_create_source", projectCreateSource)
            // The literal source "default" is left out of the payload rather than sent.
            if (createVideoSource != "default") {
                put("create_video_source", createVideoSource)
            }
            put("video_template_class", videoTemplateClass)
            put("video_template_id", videoTemplateId)
            put(
                "video_template_name", videoTemplateName,
            )
            put("video_template_slug", videoTemplateSlug)
            put("is_pause", isPause)
            // is_new_guide is hard-coded to false here and in submitExport.
            put("is_new_guide", false)
            put("video_task_source", videoTaskSource)
            // A null pagerSource leaves the key out instead of writing a JSON null.
            pagerSource?.let {
                put("pager_source", it)
            }
        }
        TrackManger.track("export_button_click", params)
    }

    /**
     * Reports the result of submitting an export; textInfo, voiceIds and sceneDuration default to
     * null and are then left out of the payload.
     */
    fun submitExport(
        taskSubmitResult: String,
        taskSubmitFailureReason: String,
        duration: Long,
        textInfo: String? = null,
        voiceIds: String? = null,
        sceneDuration: String? = null,
        videoType: VideoCreateExtend.VideoType,
        createVideoSource: String
    ) {
        val params = JSONObject(
            mapOf(
                "task_submit_result" to taskSubmitResult,
                "video_task_source" to videoType.type.getVideoTaskSource(),
                "task_submit_failure_reason" to taskSubmitFailureReason,
                "task_submit_duration" to duration
            )
        )

        // Same rule as clickExport: a "default" source is not sent.
        if (createVideoSource != "default") {
            params.put("create_video_source", createVideoSource)
        }
        textInfo?.let {
            params.put("text_info", it)
        }

        voiceIds?.let {
            params.put("voice_ids", it)
        }

        sceneDuration?.let {
            params.put("scene_duration", it)
        }
        params.put("is_new_guide", false)
        TrackManger.track("export_task_submit", params)
    }

    /**
     * Type and result are sent as raw integers; their meaning is set by the callers.
     */
    fun traceCutout(type: Int, result: Int) {
        val params = JSONObject(
            mapOf(
                "picture_cutout_type" to type,
                "picture_cutout_result" to result
            )
        )

        TrackManger.track("picture_cutout", params)
    }

    /**
     * This method and the two other entrance events below share the key talkingphoto_task_entrance
     * and differ only in the event name.
     */
    fun traceTalkingPhotoMyCreation(entrance: String){
        val params = JSONObject()
        params.put("talkingphoto_task_entrance", entrance)
        TrackManger.track("talkingphoto_generate_my_creation", params)
    }

    fun traceTalkingPhotoHomeClick(entrance: String){
        val params = JSONObject()
        params.put("talkingphoto_task_entrance", entrance)
        TrackManger.track("talkingphoto_home_click", params)
    }

    /**
     * This is the only event in this object sent with no properties.
     */
    fun traceTalkingPhotoContinueCreate(){
        TrackManger.track("talkingphoto_generate_continue")
    }

    fun traceTalkingPhotoPublish(entrance: String){
        val params = JSONObject()
        params.put("talkingphoto_task_entrance", entrance)
        TrackManger.track("talkingphoto_publish", params)
    }

    /**
     * save_result defaults to "0". With org.json, putting a null downloadFailureReason removes the
     * key, so save_failure_reason is absent from the event rather than null.
     */
    fun traceTalkingPhotoDownload(entrance: String,result:String="0", downloadFailureReason:String?=null){
        val params = JSONObject()
        params.put("talkingphoto_task_entrance", entrance)
        params.put("save_result",result)
        params.put("save_failure_reason",downloadFailureReason)
        TrackManger.track("talkingphoto_download", params)
    }

}
