package com.belrofen.video.module.edit.vm

import android.os.Bundle
import com.belrofen.video.module.common.track.TrackManger
import org.json.JSONObject

/**
 * Reports of the designer's material uploads: the result and the upload's figures.
 */
object TrackEvent {

    fun reportDesignUpload(success: Boolean, params: Bundle) {
        val json = JSONObject().put("upload_result", if (success) "success" else "fail")
        params.keySet().forEach { key -> json.put(key, params.get(key)) }
        TrackManger.track("design_upload", json)
    }
}
