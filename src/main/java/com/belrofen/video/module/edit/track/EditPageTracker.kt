/*
 * Records entry into the edit page as two analytics events built from one type string.
 */
package com.belrofen.video.module.edit.track

import com.belrofen.video.module.common.track.EditPagerEnterType
import com.belrofen.video.module.common.track.TrackManger
import org.json.JSONObject

object EditPageTracker {
	fun enterEditPager(type: String) {
		val enterEditPagerEntrance = JSONObject(mapOf("enter_type" to type))
		TrackManger.track("edit_page_entrance", enterEditPagerEntrance)

		val enterEditPager = JSONObject()
		// The second event carries EditPagerEnterType's description of the type rather than the
		// raw value sent in the first event.
		enterEditPager.put("enter_entrance", EditPagerEnterType.convertDesc(type))
		TrackManger.track("edit_page_enter", enterEditPager)
	}
}
