/*
 * Holds one activity entry: its ids, type, config pair, start and end times, and enable and
 * removed flags that default to false.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class ActivityConfig(
    val activityName: String?,
    val activityId :String?,
    val activityType : Int?,
    val configKey:ActivityJsonData,
    val enable:Boolean = false,
    val removed:Boolean =false,
    val startTime:Long,
    val endTime:Long
): Serializable
