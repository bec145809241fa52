package com.ws.libs.utils

import java.io.Closeable

object CloseableUtils {

    /** Closes quietly; null is ignored and a failure is only printed. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
