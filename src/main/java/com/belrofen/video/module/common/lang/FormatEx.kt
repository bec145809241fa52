package com.belrofen.video.module.common.lang

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatEx {
    /** The number with at most digits decimals, a dot as separator and no trailing zeros: 2.50 gives "2.5". */
    fun dotFormat(value: Number, digits: Int = 2): String =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** A price as the server sends it (text); text that is no number is shown as it is. */
    fun dotFormat(value: String, digits: Int = 2): String = value.toBigDecimalOrNull()?.let { dotFormat(it, digits) } ?: value

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's zone. */
    fun datetimeStringYMDHMS(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
}
