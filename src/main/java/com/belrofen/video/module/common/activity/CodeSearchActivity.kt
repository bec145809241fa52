/*
 * Describes a code-triggered activity whose time window is stored as text, and turns the start and
 * end strings into epoch milliseconds on each call.
 */
package com.belrofen.video.module.common.activity

import android.annotation.SuppressLint
import java.io.Serializable
import java.text.SimpleDateFormat

data class CodeSearchActivity(
    val code: String,
    val enable: Boolean,
    val startTime: String, // yyyy-MM-dd HH:mm:ss
    val endTime: String, // yyyy-MM-dd HH:mm:ss
    val imageUrl: String,
    val actionUri: String,
    val internal: Boolean?,
) : Serializable  {

    @SuppressLint("SimpleDateFormat")
    fun getEndTimeMillis(): Long {
        return try {
            // Parses in the device's default time zone; a fresh formatter per call means no
            // SimpleDateFormat instance is shared.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime)!!.time
        } catch (ex: Exception) {
            // Any parse failure returns 0 instead of throwing.
            0
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getStartTimeMillis(): Long {
        return try {
            // Same parsing and 0 fallback, applied to startTime.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime)!!.time
        } catch (ex: Exception) {
            0
        }
    }
}
