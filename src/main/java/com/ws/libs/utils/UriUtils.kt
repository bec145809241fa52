package com.ws.libs.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object UriUtils {

    /** A content URI for the file through the app's "<package>.fileProvider" FileProvider. */
    @JvmStatic
    fun file2Uri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)

    /**
     * The file behind a file or content URI: its path when the provider tells one, otherwise a copy
     * of its bytes in the cache folder. Null when it cannot be read.
     */
    @JvmStatic
    fun uri2File(context: Context, uri: Uri): File? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it) }
        }
        val path = runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
        if (!path.isNullOrEmpty() && File(path).exists()) return File(path)
        return runCatching {
            val target = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: System.currentTimeMillis().toString())
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return null
            target
        }.getOrNull()
    }
}
