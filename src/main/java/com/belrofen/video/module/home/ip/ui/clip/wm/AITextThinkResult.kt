/*
 * Holds a task id and a think time as one serializable value.
 */
package com.belrofen.video.module.home.ip.ui.clip.wm

import java.io.Serializable

data class AITextThinkResult(
    val taskId: String,
    val thinkTime: Long,
) : Serializable
