/*
 * Gson model holding a company intro and a product intro, read from snake_case JSON keys.
 */
package com.belrofen.video.module.personal.contentlib.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class KnowledgeInfo(
    @SerializedName("company_intro")
    val companyIntro: String,
    @SerializedName("product_intro")
    val productIntro: String,
) : Serializable
