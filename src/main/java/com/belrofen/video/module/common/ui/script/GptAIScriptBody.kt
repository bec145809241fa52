/*
 * Serializable request body for an AI script task, with nested AIScriptInfo.
 */
package com.belrofen.video.module.common.ui.script

import java.io.Serializable

data class GptAIScriptBody (
    val wsid: String,
    val content: String,
    val check_method: Int,
    val task_type: Int,
    val stream: Boolean,
    val ai_script_info:AIScriptInfo
): Serializable
