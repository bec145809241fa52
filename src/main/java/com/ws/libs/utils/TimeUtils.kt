package com.ws.libs.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    private val PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssXXX")

    /** Parses "yyyy-MM-dd HH:mm:ss" or ISO-8601 with offset; null when neither fits. */
    @JvmStatic
    fun parseDate(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        for (pattern in PATTERNS) {
            runCatching { return SimpleDateFormat(pattern, Locale.US).parse(text) }
        }
        return null
    }
}
