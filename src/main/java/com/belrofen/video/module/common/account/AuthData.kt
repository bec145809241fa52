/*
 * Serializable record pairing an attribute key with its value, used value and expiry.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * All fields are nullable and default to zero or empty.
 */
data class AuthData(
    val id: Long? = 0L,
    val m_pid: Long? = 0L,
    val attribute_key: String? = "",
    val attribute_val: Long? = 0L,
    val attribute_used_val: Long? = 0L,
    val expire_time: Long? = 0L,
    val m_ver: Long? = 0L,
    val is_expired: Long? = 0L,
) : Serializable
