@file:JvmName("AccountExKt")

package com.belrofen.video.module.common.account

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Polls until the cloud disk info reports a non-zero total size.
 * Returns false if that does not happen within [timeOut] milliseconds.
 */
suspend fun AccountService.waitCloud(timeOut: Long = 8000): Boolean {
    return withContext(Dispatchers.IO) {
        // Null here means timed out; breaking the loop yields Unit, which gives true.
        withTimeoutOrNull(timeOut) {
            while (true) {
                // Null info or null size counts as zero, so polling continues.
                if (cloudInfo.value?.total_size ?: 0L == 0L) {
                    // About 80 checks fit in the default 8000 ms.
                    delay(100)
                } else {
                    Log.d("AccountService", "end")
                    break
                }
            }
        } != null
    }
}
