/*
 * Gson maps the JSON key task_id onto taskId, which stays null when absent.
 */
package com.belrofen.video.module.common.ui.script

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TranslateResp(
    @SerializedName("task_id")
    val taskId: String? = null
) : Serializable
