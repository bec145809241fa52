/*
 * Builds analytics payloads for avatar page clicks and uses, custom avatar entry and the export
 * format window, and sends each to TrackManger.track under a fixed event name. The click and use
 * events look up the OmpResource for categoryId, then the category whose id equals id. A missing
 * resource, category list or match is reported as an empty string rather than skipped.
 */
package com.belrofen.video.module.common.track

import com.belrofen.video.module.common.omp.CategoriesNode
import com.belrofen.video.module.common.omp.OmpResource
import org.json.JSONObject

object AvatarVideoTrack {

    fun clickTrack(id: Int, categoryId: Int, entrance: String) {
        val ompResource = OmpResource.get(categoryId)
        val category = ompResource?.categories?.firstOrNull { it.id == id }?.name
        // The digital_human_id field carries categoryId as text, while id is only used to pick the
        // category name.
        val map = mapOf(
            "digital_human_class" to (category ?: ""),
            "digital_human_id" to categoryId.toString(),
            "digital_human_name" to (ompResource?.title ?: ""),
            "enter_entrance" to entrance
        )
        TrackManger.track("digital_human_page_click", JSONObject(map))
    }

    fun useTrack(id: Int, categoryId: Int, isPortrait: Boolean, entrance: String) {
        val ompResource = OmpResource.get(categoryId)
        val categoryName =
            ompResource?.categories?.firstOrNull { it.id == id }?.name
        val map = mapOf(
            "digital_human_class" to (categoryName ?: ""),
            "digital_human_id" to categoryId.toString(),
            "digital_human_name" to (ompResource?.title ?: ""),
            "digital_human_ratio" to (if (isPortrait) "9:16" else "16:9"),
            "enter_entrance" to entrance
        )
        TrackManger.track("digital_human_page_use", JSONObject(map))
    }

    fun avatarCustom(source: String) {
        val map = JSONObject().apply {
            put("click_entrance", source)
        }
        TrackManger.track("custom_avatar", map)
    }

    //导出格式设置
    fun exportFormatSetTrack() {
        TrackManger.track("export_set_window")
    }

    //导出格式点选
    fun exportFormatChooseTrack(clickPosition: Int) {
        val map = JSONObject().apply {
            // The click position is stored as a JSON number, unlike the string values used
            // elsewhere here.
            put("export_set_click", clickPosition)
        }
        TrackManger.track("export_set_window_choose", map)
    }
}
