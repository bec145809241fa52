/*
 * Carries a promotion's type, links, poster and date range, mapped from snake_case JSON keys;
 * dates stay unparsed strings, and internal defaults to true in Kotlin construction.
 */
package com.belrofen.video.module.common.activity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoteActivityInfo(
    @SerializedName("promote_type")
    val promoteType: String?,
    @SerializedName("action_url")
    val actionUrl: String?,
    @SerializedName("poster_url")
    val posterUrl: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    val internal: Boolean = true,
) : Serializable
