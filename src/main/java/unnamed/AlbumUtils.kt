/*
 * Copies a media file into the shared DCIM folder, under a directory named after the app package,
 * so that it shows up in the gallery. saveFileToAlbum moves the work onto the IO dispatcher and
 * picks a path by SDK level. Before Q, it copies the file straight into that folder and asks
 * MediaScannerConnection to index it. From Q on, it inserts a MediaStore row built by
 * getFileContentValues, streams the bytes into the returned uri, clears IS_PENDING and sends a
 * scan broadcast. Both paths return an absolute path under DCIM/<package>, or null when any step
 * fails.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.logging.AppLogger
import com.ws.libs.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlbumUtils {
    private const val TAG = "AlbumUtils"

    /**
     * One time value is written to the taken, modified and added dates, in the unit each expects.
     * Only videos get a size.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getFileContentValues(
        context: Context,
        file: File,
        imageName: String,
        isVideo: Boolean,
        time: Long,
    ): ContentValues {
        val values = ContentValues()
        val filePath = file.name
        // The folder is DCIM, then the separator, then the package name, which matches the folder
        // getSaveDCIMPath creates for the older path.
        val relativePath = "${Environment.DIRECTORY_DCIM}${File.separator}" +
                context.packageName
        if (isVideo) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
            values.put(MediaStore.Video.Media.TITLE, imageName)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, imageName)
            // The type comes from a substring test, not the final extension, so "clip.webm.mp4" is
            // stored as video/webm.
            values.put(
                MediaStore.Video.Media.MIME_TYPE,
                if (filePath.contains(".webm")) "video/webm" else "video/mp4"
            )
            values.put(MediaStore.Video.Media.DATE_TAKEN, time)
            // DATE_TAKEN keeps milliseconds while these two are whole seconds, so a time of 5500
            // gives 5 here.
            values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000)
            values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000)
            // File.length() returns 0 when the source does not exist, so a missing file gives a
            // size of 0 rather than an error at this point.
            values.put(MediaStore.Video.Media.SIZE, file.length())
        } else {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            values.put(MediaStore.Images.Media.TITLE, imageName)
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
            // JPEG is tested first, then WebP, and any other name, for example "a.gif", falls back
            // to image/png.
            values.put(
                MediaStore.Images.Media.MIME_TYPE,
                if (filePath.contains(".jpg") || filePath.contains(".jpeg"))
                    "image/jpeg"
                else if (filePath.contains(".webp"))
                    "image/webp"
                else
                    "image/png"
            )
            values.put(MediaStore.Images.Media.DATE_TAKEN, time)
            values.put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000)
            values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000)
        }
        return values
    }

    // 保存时候原本的保存地址
    private fun getSaveDCIMPath(context: Context): String {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            context.packageName
        )
        // The path is returned whether or not mkdirs succeeds.
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * Android 10保存文件到公共目录，返回保存路径
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    internal fun saveFileToAlbumAfterQ(
        context: Context,
        filePath: String,
        isVideo: Boolean,
    ): String? {
        return try {
            val resolver = context.contentResolver
            val oriFile = File(filePath)
            // A random UUID becomes the display name, so repeated saves of the same source never
            // share a name. cacheName adds the source extension when FileUtils finds one.
            val imageName = UUID.randomUUID().toString()
            val fileName = oriFile.name
            val suffix = FileUtils.getExtension(fileName)
            val cacheName = if (suffix == null) imageName else "$imageName.$suffix"
            val cacheFile = File(getSaveDCIMPath(context), cacheName)

            val values = getFileContentValues(
                context,
                oriFile,
                imageName,
                isVideo,
                System.currentTimeMillis()
            )
            // If insert returns null, the method returns null before any stream is opened.
            val uri = if (isVideo) {
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } ?: return null

            val stream = resolver.openOutputStream(uri)
            stream ?: return null

            // 将文件拷贝到公共目录中
            try {
                stream.use { outputStream ->
                    FileInputStream(oriFile).use { fileInputStream ->
                        fileInputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Exception) {
                // A failed copy removes the inserted row so no empty gallery entry remains, and
                // the rethrow reaches the outer catch, which returns null.
                resolver.delete(uri, null, null)
                throw e
            }
            // 更新加入相册的状态
            values.clear()
            // Only IS_PENDING is sent in the update, because the earlier fields were cleared from
            // values.
            values.put(
                if (isVideo)
                    MediaStore.Video.Media.IS_PENDING
                else
                    MediaStore.Images.Media.IS_PENDING, 0
            )
            context.contentResolver.update(uri, values, null, null)
            // 通知系统相册更新
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

            AppLogger.log("saveFileToAlbumAfterQ", uri.path.toString())
            // This path is built from the DCIM folder and cacheName, not read back from the
            // MediaStore uri.
            cacheFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Android 10之前保存文件到公共目录，返回保存路径
     */
    internal fun saveFileToAlbumBeforeQ(
        context: Context,
        filePath: String,
        isVideo: Boolean,
    ): String? {
        val oriFile = File(filePath)
        val fileName = oriFile.name
        val cacheFile = File(getSaveDCIMPath(context), fileName)
        // The copy is skipped when a file with the same name and the same length already exists.
        // Content is not compared, so a different file of equal size also returns the existing
        // path.
        if (cacheFile.exists() && oriFile.length() == cacheFile.length()) {
            return cacheFile.absolutePath
        }
        return try {
            // The overwrite flag set to true replaces an existing file whose length differs.
            oriFile.copyTo(cacheFile, true)
            // The scan runs asynchronously and its callback only logs, so the method returns
            // before indexing finishes.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(cacheFile.absolutePath),
                arrayOf(if (isVideo) "video/*" else "image/*")
            ) { path, uri ->
                AppLogger.log(TAG, "saveFileToAlbumBeforeQ: $path $uri")
            }
            cacheFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun saveFileToAlbum(
        context: Context,
        filePath: String,
        isVideo: Boolean = true,
    ): String? {
        // An empty path returns null at once, without logging or switching dispatcher.
        if (filePath.isEmpty()) {
            return null
        }
        AppLogger.log(TAG, "saveFileToAlbum() filePath = [$filePath]")
        return withContext(Dispatchers.IO) {
            // Devices below Q use the direct file copy, and Q and later go through the MediaStore
            // insert.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                saveFileToAlbumBeforeQ(context, filePath, isVideo)
            } else {
                saveFileToAlbumAfterQ(context, filePath, isVideo)
            }
        }
    }
}
