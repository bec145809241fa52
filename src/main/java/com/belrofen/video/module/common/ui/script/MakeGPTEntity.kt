/*
 * Wraps an optional task id that stays null when the response omits it.
 */
package com.belrofen.video.module.common.ui.script

import java.io.Serializable

data class MakeGPTEntity (
    val task_id: String? = null
): Serializable
