/*
 * Turns editing and asset-loading events into analytics events, each sent through
 * TrackManger.track with a JSON object of parameters. Resource types are mapped to the asset codes
 * 0 to 8, or 100 for anything else. Load outcomes are mapped to 0 for done and 1 for failure, and
 * then assetsLoading builds the payload. textEditTrack reports text and subtitle layers, together
 * with the remembered text template ID. That ID is state shared across the singleton:
 * setUsedTextTemplateID sets it and clearUsedTextTemplateID resets it, so it must be set before
 * textEditTrack runs for it to be reported.
 */
package com.belrofen.video.module.common.omp

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.track.TrackManger
import com.belrofen.video.module.res.R
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate")
object OmpTrack {
    /**
     * Placeholder text of a new text layer; textEditTrack skips layers whose text still equals it,
     * so untouched placeholders produce no event.
     */
    private val DEFAULT_TEXT = getStr(R.string.edit_input_text)
    private const val ASSERT_TEMPLATE = 0
    private const val ASSERT_BACKGROUND = 1
    private const val ASSERT_AVATAR = 2
    private const val ASSERT_VOICE = 3
    private const val ASSERT_FONT = 4
    private const val ASSERT_STICKER = 5
    private const val ASSERT_MUSIC = 6
    private const val ASSERT_COVER = 7
    private const val ASSERT_TEXT_TEMPLATE = 8
    private const val ASSERT_UNKNOW = 100
    private const val ASSERT_LOAD_DONE = 0
    private const val ASSERT_LOAD_FAILURE = 1
    private const val TEXT_ALIGN_CENTER = 0
    private const val TEXT_ALIGN_LEFT = 1
    private const val TEXT_ALIGN_RIGHT = 2

    /**
     * -1 means no template is recorded; textTemplateUse only reports values above 0.
     */
    private var usedTextTemplateID = -1

    /**
     * Example: ResourceType.FONT.value maps to 4, while a value matching none of the listed types
     * maps to 100.
     */
    private fun assetType(resourceType: Int): Int {
        return when (resourceType) {
            ResourceType.TEMPLATE.value -> ASSERT_TEMPLATE
            ResourceType.BACKGROUND.value -> ASSERT_BACKGROUND
            ResourceType.AVATAR.value -> ASSERT_AVATAR
            ResourceType.VOICE.value -> ASSERT_VOICE
            ResourceType.FONT.value -> ASSERT_FONT
            ResourceType.STICKER.value -> ASSERT_STICKER
            ResourceType.MUSIC.value -> ASSERT_MUSIC
            ResourceType.COVER.value -> ASSERT_COVER
            ResourceType.TEXT_STYLE.value -> ASSERT_TEXT_TEMPLATE
            else -> ASSERT_UNKNOW
        }
    }

    private fun assetsLoading(
        type: Int,
        loadingResult: Int,
        failureCode: String = "",
        failureInfo: String = "",
        loadingDuration: Long = 0
    ) {
        // An Exception thrown while building or sending the event is printed and swallowed, so it
        // does not reach the loading code that asked for tracking.
        try {
            // Type and result are sent as strings while the duration stays a number; the failure
            // fields default to empty strings for successful loads.
            val params = mapOf(
                "assets_type" to type.toString(),
                "loading_result" to loadingResult.toString(),
                "loading_failure_code" to failureCode,
                "loading_failure_info" to failureInfo,
                "assets_loading_duration" to loadingDuration,
            )
            TrackManger.track("assets_loading", JSONObject(params))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun textEdit(
        fontChoose: String,
        textSize: Int,
        textColor: String,
        textStrokeSize: Int,
        textStrokeColor: String,
        textFillingColor: String,
        textAlign: Int,
        textInfo: String,
        isSubtitle: Boolean,
        textLineSpace: Int
    ) {
        // Unlike assetsLoading there is no try/catch here, so an exception from JSONObject or
        // TrackManger propagates to the caller of textEditTrack.
        val params = mapOf(
            "font_choose" to fontChoose,
            "text_size" to textSize,
            "text_color" to textColor,
            "text_stroke_size" to textStrokeSize,
            "text_stroke_color" to textStrokeColor,
            "text_filling_color" to textFillingColor,
            "text_align" to textAlign,
            "text_info" to textInfo,
            "is_subtitle" to isSubtitle,
            "text_line_space" to textLineSpace
        )
        TrackManger.track("text_edit", JSONObject(params))
    }

    private fun textTemplateUse() {
        // The guard stops an event from being sent when no template has been recorded.
        if (usedTextTemplateID > 0) {
            val params = mapOf(
                "text_template_id" to usedTextTemplateID
            )
            TrackManger.track("text_template_use", JSONObject(params))
        }
    }

    fun mediaAdjustUse() {
        TrackManger.track("media_adjust_use")
    }

    fun decorationTemplateUse(id: Int) {
        TrackManger.track("decoration_template_use", JSONObject().apply {
            put("video_template_id", id.toString())
        })
    }

    fun dynamicSubtitleEdit(editType: String) {
        TrackManger.track("animated_subtitle_edit", JSONObject().apply {
            put("edit_type", editType)
        })
    }

    /**
     * Only text and subtitle layers reset the template ID; other layer types leave it unchanged.
     */
    fun clearUsedTextTemplateID(layer: LayerEntity) {
        if (layer.type == LayerEntity.LayerTypeEnum.TEXT.value
            || layer.type == LayerEntity.LayerTypeEnum.SUBTITLE.value
        ) {
            usedTextTemplateID = -1
        }
    }

    fun textEditTrack(layer: LayerEntity) {
        if (layer.type != LayerEntity.LayerTypeEnum.TEXT.value
            && layer.type != LayerEntity.LayerTypeEnum.SUBTITLE.value
        ) {
            return
        }
        val isSubtitle = layer.type == LayerEntity.LayerTypeEnum.SUBTITLE.value
        layer.text?.apply {
            // Because apply is inline, this return leaves textEditTrack entirely, so neither
            // text_edit nor text_template_use is sent; a null layer.text also sends nothing.
            if (textData == DEFAULT_TEXT) return
            textEdit(
                fontChoose = fontName,
                textSize = fontSize.toInt(),
                textColor = textColor,
                textStrokeSize = borderSize,
                textStrokeColor = borderColor,
                textFillingColor = backgroundColor,
                textAlign = when (textAlign) {
                    // Alignment values other than the three known ones fall back to center (0).
                    TextEntity.AlignEnum.CENTER.value -> TEXT_ALIGN_CENTER
                    TextEntity.AlignEnum.LEFT.value -> TEXT_ALIGN_LEFT
                    TextEntity.AlignEnum.RIGHT.value -> TEXT_ALIGN_RIGHT
                    else -> TEXT_ALIGN_CENTER
                },
                textInfo = textData,
                isSubtitle = isSubtitle,
                textLineSpace = lineSpace
            )
            // Runs after text_edit, so the template event follows the edit event. The ID is not
            // cleared here, so repeated edits report it again until clearUsedTextTemplateID or
            // setUsedTextTemplateID changes it.
            textTemplateUse()
        }
    }

    fun assetsLoadFailureTrack(
        resourceType: Int,
        errorCode: Int,
        msg: String,
        loadingDuration: Long
    ) {
        assetsLoading(
            assetType(resourceType),
            ASSERT_LOAD_FAILURE,
            errorCode.toString(),
            msg,
            loadingDuration
        )
    }

    fun assetsLoadingTrack(
        resourceType: Int,
        status: ResourcePageFetchStatus,
        loadingDuration: Long
    ) {
        val type = assetType(resourceType)
        // A status of 1 is treated as a failure and sends the code and message from status.err;
        // every other status value is reported as done.
        if (status.status != 1) {
            assetsLoading(type, ASSERT_LOAD_DONE, loadingDuration = loadingDuration)
        } else {
            assetsLoading(
                type,
                ASSERT_LOAD_FAILURE,
                status.err?.code.toString(),
                status.err?.msg ?: "",
                loadingDuration
            )
        }
    }

    fun assetsLoadDoneTrack(resourceType: Int, loadingDuration: Long) {
        assetsLoading(assetType(resourceType), ASSERT_LOAD_DONE, loadingDuration = loadingDuration)
    }

    fun getUsedTextTemplateID(): Int {
        return usedTextTemplateID
    }

    fun setUsedTextTemplateID(usedTextTemplateID: Int) {
        // Qualified with the object name because the parameter shadows the property of the same
        // name.
        OmpTrack.usedTextTemplateID = usedTextTemplateID
    }
}
