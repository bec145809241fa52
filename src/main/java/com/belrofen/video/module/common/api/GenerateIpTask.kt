/*
 * Serializable holder for a task id and its expected wait in seconds.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class GenerateIpTask(
    val task_id: String? = null,
    val waiting_time: Long? = null, //生成需要的时长(s)
) : Serializable
