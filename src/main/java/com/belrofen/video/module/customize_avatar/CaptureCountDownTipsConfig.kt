/*
 * Holds the two record count tip strings, which Gson reads from the pro and lite JSON keys.
 */
package com.belrofen.video.module.customize_avatar

import com.google.gson.annotations.SerializedName

data class CaptureCountDownTipsConfig(
    @SerializedName("pro_record_count_tip")
    val proRecordCountTip: String,
    @SerializedName("lite_record_count_tip")
    val liteRecordCountTip: String
)
