/*
 * Sends one GET through RetrofitClient's shared client, so its interceptors apply to the download
 * too, and copies the body to disk in 8 KB chunks.
 */
package com.belrofen.video.module.common.helper

import com.belrofen.video.module.common.http.RetrofitClient
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Downloads a file over HTTP into savePath/fileName, telling progress (0..1) on the way; a failed
 * request throws.
 */
object OkHttpDownloadHelper {
    suspend fun download(
        url: String,
        savePath: String,
        fileName: String,
        progressCallback: (Float) -> Unit,
        successCallback: (String) -> Unit,
    ) {
        // An existing file at this path is truncated once its output stream opens.
        val file = File(savePath, fileName)
        withContext(Dispatchers.IO) {
            RetrofitClient.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // This check runs before the file is opened, so a failed status writes nothing to
                // disk.
                if (!response.isSuccessful || body == null) throw IOException("download failure:${response.code}")
                val total = body.contentLength()
                var done = 0L
                // Starts at -1 so the first chunk always reports; with total 200 and 3 bytes read,
                // 3*100/200 = 1 differs and 0.015 is sent.
                var percent = -1L
                file.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            // An unknown length (contentLength -1) or an empty body never reports
                            // progress; otherwise at most about 101 updates reach the main thread.
                            if (total > 0 && done * 100 / total != percent) {
                                percent = done * 100 / total
                                withContext(Dispatchers.Main) { progressCallback(done.toFloat() / total) }
                            }
                        }
                    }
                }
            }
        }
        // Runs on the caller's dispatcher, after both streams and the response have closed.
        successCallback(file.absolutePath)
    }
}
