/*
 * Builds analytics events for the video preview flow: each method packs its arguments into a
 * JSONObject under fixed keys and passes it to TrackManger.track with a fixed event name. The two
 * mutable fields hold state shared across calls, and videoPreview reads them as default arguments.
 * Kotlin evaluates those defaults on each call, so callers must reset startPreviewTime when a
 * preview begins and update previewNoCacheTTSNum before reporting. Otherwise the event carries
 * stale values. The other methods send only what they are given.
 */
package com.belrofen.video.module.edit.track

import com.belrofen.video.module.common.track.TrackManger
import org.json.JSONObject

object PreviewTracker {

    /**
     * This is the default ttsNum for videoPreview. Nothing in this object changes or resets it, so
     * callers own its value between previews.
     */
    var previewNoCacheTTSNum = 0

    /**
     * This is first set when the object is initialized, not when a preview starts. If callers do
     * not reassign it, the default duration counts from that first access.
     */
    var startPreviewTime = System.currentTimeMillis()

    /**
     * Both defaults read the fields at call time, so a call made 1200 ms after startPreviewTime
     * was set reports a duration of 1200. Result "1" may add a reason, and result "0" may add the
     * TTS count.
     */
    fun videoPreview(
        result: String,
        reason: String? = null,
        duration: Long = System.currentTimeMillis() - startPreviewTime,
        ttsNum: Int = previewNoCacheTTSNum
    ) {
        val map = JSONObject()
        map.put("video_preview_result", result)
        // The reason key is written only for result "1". A null reason leaves the key out
        // entirely.
        if (result == "1" && reason != null) {
            map.put("video_preview_reason", reason)
        }
        map.put("video_preview_duration", duration)
        // A negative ttsNum, such as -1, drops the key. A caller can use this to suppress the
        // count on a successful result.
        if (result == "0" && ttsNum >= 0) {
            map.put("video_preview_tts_num", ttsNum)
        }
        TrackManger.track("video_preview", map)
    }

    fun clickPreview(
        sceneNum: Int,
        sceneUploadNum: Int,
        videoTime: Int,
        hasSubtitle: Boolean,
        videoRatio: String,
        textInfo: String,
        projectCreateSource: String,
        videoTemplateClass: String,
        videoTemplateId: String,
        videoTemplateName: String,
        videoTemplateSlug: String,
    ) {
        // The subtitle flag is encoded as a string: "0" when subtitles are present and "1" when
        // they are absent.
        val map = JSONObject(
            mapOf(
                "scene_num" to sceneNum,
                "scene_upload_num" to sceneUploadNum,
                "video_time" to videoTime,
                "subtitle_state" to if (hasSubtitle) "0" else "1",
                "video_ratio" to videoRatio,
                "text_info" to textInfo,
                "project_create_source" to projectCreateSource,
                "video_template_class" to videoTemplateClass,
                "video_template_id" to videoTemplateId,
                "video_template_name" to videoTemplateName,
                "video_template_slug" to videoTemplateSlug
            )
        )
        TrackManger.track("preview_button_click", map)
    }

    /**
     * coverType defaults to "0" when the caller does not pass one.
     */
    fun previewDone(
        previewVideoGenerateDuration: Int,
        previewResult: String,
        previewFailureReason: String,
        sceneNum: Int,
        sceneUploadNum: Int,
        videoTime: Int,
        videoSize: Int,
        textInfo: String,
        videoTimeReal: Int,
        coverType: String = "0"
    ) {
        // Unlike in clickPreview, the scene counts are sent as strings here, so a count of 3 goes
        // out as "3" while the other counts stay numeric.
        val map = JSONObject(
            mapOf(
                "preview_video_generate_duration" to previewVideoGenerateDuration,
                "preview_result" to previewResult,
                "preview_failure_reason" to previewFailureReason,
                "scene_num" to sceneNum.toString(),
                "scene_upload_num" to sceneUploadNum.toString(),
                "video_time" to videoTime,
                "video_size" to videoSize,
                "text_info" to textInfo,
                "cover_type" to coverType,
                "video_time_real" to videoTimeReal
            )
        )
        TrackManger.track("preview_done", map)
    }

    fun traceAssetsUseNumWhenPreview(
        sceneNum: Int,
        sceneVideoNumMax: Int,
        sceneUploadNum: Int,
        sceneNoHumanNum: Int,
        sceneTemplateNum: Int,
        backgroundUploadNum: Int,
        digitalHumanNum: Int,
        fakeDigitalHumanNum: Int,
        transparentBackgroundNum: Int,
        digitalHumanTypeNum: Int,
        dubbingTypeNum: Int,
        textBoxNum: Int,
        textTemplateNum: Int,
        stickerNum: Int,
        pictureUploadNum: Int,
        videoUploadNum: Int,
        isBgm: Boolean,
        assetsTotalNum: Int,
        pictureCutoutNum: Int,
        graphNum: Int
    ) {
        // JSONObject stores the pairs by key, so the key order here need not match the parameter
        // order. is_bgm is sent as a JSON boolean.
        val map = JSONObject(
            mapOf(
                "scene_num" to sceneNum,
                "scene_video_num_max" to sceneVideoNumMax,
                "scene_upload_num" to sceneUploadNum,
                "scene_no_human_num" to sceneNoHumanNum,
                "scene_template_num" to sceneTemplateNum,
                "background_upload_num" to backgroundUploadNum,
                "transparent_background_num" to transparentBackgroundNum,
                "digital_human_num" to digitalHumanNum,
                "fake_digital_human_num" to fakeDigitalHumanNum,
                "digital_human_type_num" to digitalHumanTypeNum,
                "dubbing_type_num" to dubbingTypeNum,
                "text_box_num" to textBoxNum,
                "text_template_num" to textTemplateNum,
                "sticker_num" to stickerNum,
                "picture_upload_num" to pictureUploadNum,
                "video_upload_num" to videoUploadNum,
                "is_bgm" to isBgm,
                "assets_total_num" to assetsTotalNum,
                "picture_cutout_num" to pictureCutoutNum,
                "graph_num" to graphNum
            )
        )
        TrackManger.track("assets_use_num_preview_click", map)
    }

    fun traceAssetsUseRecordForPreview(
        assetsClassOne: String,
        assetsClassTwo: String,
        videoTemplateId: String,
        videoTemplateName: String,
        videoTemplateTag: String,
        videoTemplateSlug: String,
    ) {
        // The template fields are reported under the generic assets_* keys; for example,
        // videoTemplateId becomes assets_id.
        val map = JSONObject(
            mapOf(
                "assets_class_one" to assetsClassOne,
                "assets_class_two" to assetsClassTwo,
                "assets_id" to videoTemplateId,
                "assets_name" to videoTemplateName,
                "assets_tag" to videoTemplateTag,
                "assets_slug" to videoTemplateSlug
            )
        )
        TrackManger.track(
            "assets_use_record_preview_click",
            map
        )
    }
}
