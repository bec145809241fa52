/*
 * Carries an optional id and status, plus a take_lastest flag that defaults to true.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class ResetIpSetBody(
    val id: Long? = null,
    val take_lastest: Boolean = true,
    val status: Int? = null
): Serializable
