package com.belrofen.video.module.edit.track

import com.belrofen.video.module.common.track.TrackManger
import org.json.JSONObject

/** Events of the editor's script input: a tap on the text, and the text when editing is done. */
object TextTracker {

    fun clickText() {
        TrackManger.track("click_text")
    }

    fun inputDoneText(text: String) {
        TrackManger.track("input_done_text", JSONObject().put("text_length", text.length))
    }
}
