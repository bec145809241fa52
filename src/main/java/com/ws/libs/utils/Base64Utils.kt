package com.ws.libs.utils

import android.util.Base64
import java.io.File

object Base64Utils {

    /** The file's bytes as Base64 without line breaks; null when the file cannot be read. */
    @JvmStatic
    fun encodeImage2Base64(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        return runCatching { Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP) }.getOrNull()
    }
}
