/*
 * Holds six mutable Long and Int values, each defaulting to zero, as a Serializable data class.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class NPSSaveData(
    var activityData: Long = 0,
    var activityDataTimes: Int = 0,
    var openData: Long = 0,
    var sendData: Long = 0,
    var closeTimes: Int = 0,
    var closeData: Long = 0
) : Serializable
