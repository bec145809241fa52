/*
 * Holds three integer counts, each defaulting to zero when omitted.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CustomData(
    val avatar_num: Int = 0,
    val voice_num: Int = 0,
    val ip_num: Int = 0
): Serializable
