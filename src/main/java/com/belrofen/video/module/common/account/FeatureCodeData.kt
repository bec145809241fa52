/*
 * Holds one feature code entry; every numeric property is a Long defaulting to zero, and the
 * string defaults to empty.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class FeatureCodeData(
    val id: Long = 0L,
    val pid: Long = 0L,
    val feature_code: String = "",
    val total_val: Long = 0L,
    val used_val: Long = 0L,
    val expire_time: Long = 0L,
    val m_ver: Long = 0L,
    val is_expired: Long = 0L,
    val create_time: Long = 0L,
    val priority: Long = 0L,
):Serializable
