/*
 * Describes one function entry with a localized tag and reports whether it should show now for
 * this user.
 */
package com.belrofen.video.module.home.ui

import com.belrofen.video.module.common.account.CBSI18n

import java.io.Serializable

data class FuncItemConfig(
    val funcType: String? = null,
    val funcName: String? = null,
    val tag: String? = null,
    val tagI18n: CBSI18n? = null,
    val startTime: FuncItemTime? = null,
    val endTime: FuncItemTime? = null,
    val targetUser: String? = null,
    var isTargetUser: Boolean = true
) : Serializable {
    val isValid: Boolean
        get() {
            if (!isTargetUser) return false
            // Epoch seconds, so the localized start and end times are compared in seconds.
            val currMillis = System.currentTimeMillis() / 1000
            val (startLong, endLong) = startTime.getTime() to endTime.getTime()
            val start = startLong ?: 0L
            // A null FuncItemTime leaves its bound open; for example, no endTime means no expiry.
            val end = endLong ?: Long.MAX_VALUE
            return start <= currMillis && currMillis <= end
        }
}
