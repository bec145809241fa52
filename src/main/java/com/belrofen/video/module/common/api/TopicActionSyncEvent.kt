/*
 * Describes one user interaction with a topic or script for the action sync call.
 */
package com.belrofen.video.module.common.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The ts default is evaluated when the object is built, so it records creation time, not send
 * time, and Gson writes traceId under the key traceid.
 */
data class TopicActionSyncEvent(
    val id: String,
    val event: String,
    val ts: Long = System.currentTimeMillis(), // 发生时间戳，毫秒级 epoch
    @SerializedName("traceid")
    val traceId: String = "selftrace",
    val keyword: String? = null,
    val scene_type: Int,
    val event_scene: String,
) : Serializable
