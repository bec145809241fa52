/*
 * Groups stateless file helpers that Java can call as static methods: clearing and deleting
 * directories, copying and moving files, reading and writing text, bitmaps and streams, parsing
 * paths and extensions, and probing media files. Deletion is mutually recursive: delete sends
 * directories to deleteDirectory, which calls clearDirectory, which calls delete on every entry,
 * so a whole tree is emptied from the bottom up. getPath turns document, content and file uris
 * into filesystem paths and uses getDataColumn for provider queries. Most methods catch
 * exceptions, print them and report failure as false, null, an empty string or -1, but
 * clearDirectory and clearOmpDirectory can still throw when a listing fails.
 */
package com.ws.libs.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import kotlin.jvm.JvmStatic
import kotlin.math.min
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

@Suppress("unused")
object FileUtils {

    /**
     * Returns without doing anything for null, missing, non-directory or symbolic-link input, so a
     * linked directory's target is not emptied through the link. Each entry goes through delete,
     * which recurses into subdirectories. A null from listFiles is turned into an IOException for
     * the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun clearDirectory(directory: File?) {
        if (directory == null || !directory.exists()) return
        if (!directory.isDirectory) return
        if (isSymbolicLink(directory)) return
        val files: Array<out File?> =
            directory.listFiles() ?: throw IOException("Failed to list contents of $directory.")
        for (entry in files) {
            try {
                delete(entry)
            } catch (e: IOException) {
                e.printStackTrace()
                break
            }
        }
    }

    /**
     * Clears the directory, keeping the entry named "35".
     */
    @JvmStatic
    fun clearOmpDirectory(path: String) {
        // Uses the same guards and listing as clearDirectory but takes a String path. Nothing here
        // catches the IOException from a failed listing, so it propagates to the caller.
        val directory = File(path)
        if (!directory.exists()) return
        if (!directory.isDirectory) return
        if (isSymbolicLink(directory)) return
        val files: Array<out File?> =
            directory.listFiles() ?: throw IOException("Failed to list contents of $directory.")
        for (entry in files) {
            try {
                // Entries are matched by exact name, so a file or a directory with that name is
                // kept, and a kept directory's contents are left as they are.
                if (entry!!.name == "35") continue
                delete(entry)
            } catch (e: IOException) {
                e.printStackTrace()
                break
            }
        }
    }

    /**
     * clearDirectory empties the directory, which is then removed. It returns
     * false only when clearing throws, such as on a failed listing.
     */
    @JvmStatic
    fun deleteDirectory(directory: File?): Boolean {
        return try {
            clearDirectory(directory)
            // A null directory skips the delete call and still returns true. The result of
            // delete() is ignored, so true does not show that the directory is gone.
            directory?.delete()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     *
     * @param path file path
     * @return the size of the deleted file, in bytes
     */
    @JvmStatic
    fun deleteFile(path: String): Long {
        // The length is read before deletion so the caller gets the freed size. A missing path
        // gives 0, and the size is returned even if removal fails, because delete reports no
        // outcome.
        val file = File(path)
        return if (file.exists()) {
            val fileSize = file.length()
            delete(file)
            fileSize
        } else 0
    }

    /**
     * Returns false at once when file is an existing regular file. Otherwise it calls mkdirs,
     * whose result is not checked, and reports whether a directory now exists. With isAdd true, an
     * empty ".nomedia" file is created inside, which the Android media scanner takes as a sign to
     * skip the folder. A failure to create it is printed and does not change the result.
     */
    @JvmStatic
    fun checkDirectory(file: File?, isAdd: Boolean): Boolean {
        if (file == null) return false
        if (file.exists() && file.isFile) return false
        file.mkdirs()
        if (isAdd) {
            val noMediaFile = File(file, ".nomedia")
            if (!noMediaFile.exists()) {
                try {
                    noMediaFile.createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return file.exists() && file.isDirectory
    }

    /**
     * Swallows IOException and ignores null, so it can be called from finally blocks.
     */
    @JvmStatic
    fun closeStream(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the file read-only, seeks to MP4_FILE_END_BYTES.size bytes before the end and compares
     * that tail with the constant byte for byte. A file shorter than the constant makes the seek
     * offset negative, which throws IOException and gives false, as does a missing path.
     * CloseableUtils closes the file in the finally block.
     */
    @JvmStatic
    fun checkIsMP4Video(path: String?): Boolean {
        var dataAccess: RandomAccessFile? = null
        try {
            dataAccess = RandomAccessFile(path, "r")
            val fileLength = dataAccess.length()
            val file_end_bytes = MP4_FILE_END_BYTES
            dataAccess.seek(fileLength - file_end_bytes.size)
            val videoEndBytes = ByteArray(file_end_bytes.size)
            dataAccess.read(videoEndBytes)
            return file_end_bytes.contentEquals(videoEndBytes)

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            CloseableUtils.close(dataAccess)
        }
        return false
    }

    /**
     * A null or missing file already counts as cleared and returns true; a directory returns
     * false. The file is deleted and recreated. If delete fails or recreation throws, the method
     * falls back to writeString with an empty string, which opens the file in non-append mode and
     * so truncates it.
     */
    @JvmStatic
    fun clear(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        if (!file.isFile) return false
        try {
            if (file.delete()) {
                return file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return writeString(file, "")
    }

    /**
     *
     * Copy file.
     *
     * @param oldPath source path
     * @param newPath target path
     *
     * @return true, successful copy; false, otherwise
     */
    @JvmStatic
    fun copyFile(oldPath: String, newPath: String): Boolean {
        var fileInputStream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            // The target's parent folders and the target file are created before the source is
            // checked; a missing source then returns false.
            val oldFile = File(oldPath)
            val targetFile = File(newPath)
            val fileParent = targetFile.parentFile
            if (fileParent != null && !fileParent.exists()) fileParent.mkdirs()
            if (!targetFile.exists()) targetFile.createNewFile()
            if (!oldFile.exists()) return false

            fileInputStream = FileInputStream(oldPath)
            // FileOutputStream opens the target in overwrite mode, so any existing content is
            // replaced. Bytes move in 4096-byte chunks until read returns -1, and both streams are
            // closed in finally.
            fileOutputStream = FileOutputStream(newPath)
            val byteArray = ByteArray(4096)
            var read: Int
            while (fileInputStream.read(byteArray).also { read = it } != -1) {
                fileOutputStream.write(byteArray, 0, read)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            CloseableUtils.close(fileInputStream)
            CloseableUtils.close(fileOutputStream)
        }
        return false
    }

    @JvmStatic
    fun createDir(path: String): Boolean {
        // An empty path returns false. An existing path returns true even when it is a regular
        // file rather than a directory.
        if (TextUtils.isEmpty(path)) return false
        val dir = File(path)
        return dir.exists() || dir.mkdirs()
    }

    @JvmStatic
    fun delete(file: File?) {
        // Directories go to deleteDirectory, which empties them first because File.delete removes
        // only empty directories. The results of both calls are discarded, so callers cannot tell
        // whether anything was removed.
        if (file == null || !file.exists()) return
        if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            file.delete()
        }
    }

    @JvmStatic
    fun getAllFiles(dirPath: String, extension: String?): JSONArray? {
        val directory = File(dirPath)
        if (!directory.exists()) return null
        val files = directory.listFiles() ?: return null
        val arr = JSONArray()
        for (file in files) {
            if (file.isFile && file.name.endsWith(extension!!)) {
                val fileFullName = file.name
                val filePath = file.absolutePath
                // Drops the last four characters of the name, so "clip.mp4" gives "clip".
                val fileName = file.name.substring(
                    0, fileFullName.length - 4
                )
                val obj = JSONObject()
                try {
                    obj.put("name", fileName)
                    obj.put("path", filePath)
                    arr.put(obj)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (file.isDirectory) {
                val path = file.absolutePath
                // A subdirectory's results are appended element by element, so the array stays
                // flat instead of nesting.
                getAllFiles(path, extension)?.let { sub -> for (i in 0 until sub.length()) arr.put(sub.get(i)) }
            }
        }
        return arr
    }

    /**
     * Queries only the MediaStore DATA column, filtered by selection and selectionArgs, and
     * returns the value from the first row. Returns null for a null uri, a null or empty cursor,
     * or any exception. The cursor is closed in finally.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        if (uri == null) return null
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    @JvmStatic
    fun getExtension(fileName: String): String? {
        val index = indexOfExtension(fileName)
        return if (index == -1 || indexOfLastSeparator(fileName) > index) null
        else {
            fileName.substring(index + 1)
        }
    }

    private fun indexOfExtension(fileName: String?): Int {
        if (fileName == null) return -1
        return fileName.lastIndexOf('.')
    }

    /**
     * Uses File.separator, so on Android only "/" counts as a separator.
     */
    private fun indexOfLastSeparator(fileName: String?): Int {
        if (fileName == null) return -1
        return fileName.lastIndexOf(File.separator)
    }

    fun getFileSuffix(path: String?): String? {
        if (path == null) return null
        // The name comes from getFileName, so only the part after the last "/" is split.
        val fileName = getFileName(path) ?: return null
        // Splits on every dot and returns the last piece: "a.tar.gz" gives "gz", "clip.mp4"
        // gives "mp4", and a name without a dot gives null.
        val nameArray = fileName.split(Regex("\\."))
        return nameArray.drop(1).lastOrNull()
    }

    /**
     * Resolve a content or file uri to a file system path.
     */
    fun getPath(context: Context, uri: Uri): String? {
        try {
            // Document uris are routed by authority, because the external storage, downloads and
            // media providers each need a different lookup. Other document authorities fall
            // through to null.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    if (docId.isNullOrEmpty()) return null
                    // The id is split at ':'. Only a first part equal to "primary" is mapped, by
                    // appending the second part to the external storage directory; anything else
                    // falls through to null.
                    val split = docId.split(":").toTypedArray()
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    val id = DocumentsContract.getDocumentId(uri)
                    if (id.isNullOrEmpty()) return null
                    // The downloads id is parsed as a number and appended to the public downloads
                    // content uri. A non-numeric id throws NumberFormatException, which the outer
                    // catch turns into null.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id.toLong()
                    )
                    return getDataColumn(context, contentUri, null, null)
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    if (docId.isNullOrEmpty()) return null
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    // The part before the colon picks the MediaStore table, and the part after it
                    // is the row _id. An unknown type leaves contentUri null, and getDataColumn
                    // then returns null.
                    val contentUri: Uri? = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For that photos authority, the last path segment is returned as it is instead of
                // querying the DATA column.
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment
                else getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // File uris already carry the path, so it is returned directly.
                return uri.path
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getFileExtension(fullName: String): String {
        return try {
            val fileName: String = File(fullName).name
            val dotIndex = fileName.lastIndexOf('.')
            if (dotIndex == -1) "" else fileName.substring(dotIndex + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getFileName(path: String?): String? {
        if (path == null) return null
        // Only "/" is treated as a separator. A path without one is returned whole, because
        // lastIndexOf gives -1 and the substring starts at 0. A path ending in "/" gives "".
        return path.substring(path.lastIndexOf("/") + 1)
    }

    /**
     * get file name and delete extension name
     *
     * @param path file path
     *
     * @return If path is null, return null; Otherwise, return file name without an extension name.
     */
    @JvmStatic
    fun getFileNameWithoutSuffix(path: String?): String? {
        return try {
            var fileName = getFileName(path)
            if (fileName == null) return null
            // Only the text from the last dot onward is removed, so "x/archive.tar.gz" gives
            // "archive.tar" and ".nomedia" gives "".
            if (fileName.contains(".")) fileName = fileName.substring(0, fileName.lastIndexOf("."))
            fileName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Get the total size of the file or files in the folder
     */
    @JvmStatic
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // Sums the lengths of regular files recursively. When file is itself a regular file,
            // listFiles returns null and the result is 0, not the file's length. An exception
            // partway through keeps the partial sum gathered so far.
            val fileList = file.listFiles()
            fileList?.run {
                for (f in fileList) {
                    size += if (f.isDirectory) getFolderSize(f) else f.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Returns the duration in milliseconds of the first audio track MediaExtractor finds. Only if
     * the extractor path throws does it retry with MediaPlayer, whose duration is also in
     * milliseconds. If that fails too, -1 is returned.
     */
    @JvmStatic
    fun getMediaDuration(path: String?): Long {

        var duration: Long = -1

        var extractor: MediaExtractor? = null
        try {
            extractor = MediaExtractor()
            extractor.setDataSource(path!!)
            val count: Int = extractor.trackCount
            var i = 0
            while (i < count) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime?.startsWith("audio/") == true) {
                    // KEY_DURATION is in microseconds, and the multiplication by 0.001 below turns
                    // it into milliseconds: 12345678 becomes 12346. With no audio track, duration
                    // stays -1, and -0.001 rounds to 0, so 0 is returned without trying
                    // MediaPlayer. A track missing KEY_DURATION makes getLong throw, which leads
                    // to the fallback.
                    duration = format.getLong(MediaFormat.KEY_DURATION)
                    break
                }
                i++
            }
            extractor.release()

            return (duration * 0.001f).roundToInt().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            extractor?.release()
        }

        try {
            val player = MediaPlayer()
            try {
                player.setDataSource(path)
                player.prepare()
                duration = player.duration.toLong()
            } finally {
                player.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return duration
    }

    @JvmStatic
    fun getMimeType(path: String): String {
        var fis: FileInputStream? = null
        return try {
            // First tries a bounds-only bitmap decode, which fills outMimeType for image formats
            // BitmapFactory can read. Otherwise MediaMetadataRetriever is asked for the MIME type.
            // Any failure, including a missing file, gives "" rather than null, and the retriever
            // and stream are released in finally blocks.
            fis = FileInputStream(path)
            val bytes = ByteArray(fis.available())
            fis.read(bytes)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val mimeType: String? = options.outMimeType
            if (!mimeType.isNullOrEmpty()) return mimeType
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(path)
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                    .orEmpty()
            } finally {
                mediaMetadataRetriever.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            CloseableUtils.close(fis)
        }
    }

    /*
   * Get the usable space of external storage
   */
    @JvmStatic
    @SuppressLint("UsableSpace")
    fun getSdCardTotalSpace(): Long {
        // If reading the external storage directory throws, this fixed default is returned instead
        // of a measured value.
        var space = 1048576000L
        try {
            space = Environment.getExternalStorageDirectory().usableSpace
        } catch (e: Exception) {
            // ignore this error
        }
        return space
    }

    @JvmStatic
    fun getThumbnail(file: String, size: Size): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val f = File(file)
                bitmap = ThumbnailUtils.createImageThumbnail(f, size, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Decodes file to fit within reqWidth by reqHeight while keeping the aspect ratio. If either
     * requested size is zero or negative, the full image is decoded without scaling. A missing,
     * unreadable or undecodable file gives null.
     */
    @JvmStatic
    fun getBitmap(file: File, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (!file.exists() || !file.isFile || !file.canRead()) {
            return null
        }

        var bitmap: Bitmap?
        if (reqWidth > 0 && reqHeight > 0) {
            val options = BitmapFactory.Options()
            // The first pass decodes bounds only, so outWidth and outHeight hold the source size
            // without allocating pixels. They are zeroed beforehand, so a failed read leaves them
            // at 0 and triggers the early return.
            options.inJustDecodeBounds = true
            options.inSampleSize = 1
            options.outHeight = 0
            options.outWidth = options.outHeight
            bitmap = try {
                BitmapFactory.decodeFile(file.path, options)
                null
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            val srcWidth = options.outWidth
            val srcHeight = options.outHeight
            if (srcWidth <= 0 || srcHeight <= 0) return null

            // inSampleSize doubles while both half dimensions divided by it still reach the
            // request, so the decoded image stays at least as large as requested. For 4000x3000
            // into 1000x750 the halves are 2000x1500. The tests at 1 and 2 pass, and at 4 the
            // width 500 is below 1000, so it stops at 4. The decode is 1000x750 and is returned
            // directly.
            var inSampleSize = 1

            if (srcWidth.toLong() > reqWidth.toLong()
                && srcHeight.toLong() > reqHeight.toLong()
            ) {
                val halfImageWidth = srcWidth / 2
                val halfImageHeight = srcHeight / 2

                while ((halfImageWidth / inSampleSize) >= reqWidth
                    && (halfImageHeight / inSampleSize) >= reqHeight
                ) {
                    inSampleSize *= 2
                }
            }

            options.inJustDecodeBounds = false
            options.inSampleSize = inSampleSize

            bitmap = try {
                BitmapFactory.decodeFile(file.path, options)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            if (bitmap == null || bitmap.isRecycled) return null
            val width = bitmap.width
            val height = bitmap.height
            if (width <= reqWidth && height <= reqHeight) return bitmap

            // Any remaining overshoot is removed by scaling with the smaller of the two ratios, so
            // both sides fit. A 1500x1000 decode for a 1000x1000 request uses min(0.667, 1.0) and
            // becomes 1000x667. The intermediate bitmap is recycled only when createScaledBitmap
            // returned a new object.
            val scale = min(
                (reqWidth.toFloat() / width.toFloat()),
                (reqHeight.toFloat() / height.toFloat())
            )
            val scaledWidth = (width.toFloat() * scale).roundToInt()
            val scaledHeight = (height.toFloat() * scale).roundToInt()
            if (scaledWidth <= 0 || scaledHeight <= 0) return bitmap
            val target = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            if (target != bitmap) {
                bitmap.recycle()
            }

            return target
        }
        // Without a positive request, a decoding exception gives null, as on the scaled path.
        return try {
            BitmapFactory.decodeFile(file.path)
        } catch (_: Exception) {
            null
        }
    }

    @JvmStatic
    fun getEstimateVideoSize(bitRate: Int, duration: Long): Long {
        // Multiplies bitrate by duration, scales by VIDEO_BIT_RATE_FACTOR and divides by 8 to turn
        // bits into bytes, in Float arithmetic truncated to Long. For example, bitRate 8000 and
        // duration 10 give 8000 × 1.1 × 10 / 8 = 11000. duration must use the same time unit that
        // bitRate is measured per.
        return (bitRate * VIDEO_BIT_RATE_FACTOR * duration / 8).toLong()
    }

    @JvmStatic
    fun isDirectory(path: String): Boolean {
        // An empty path short-circuits to false. Errors from the check are printed and reported as
        // false.
        if (path.isEmpty()) return false
        return try {
            val file = File(path)
            file.isDirectory
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun isExist(path: String?): Boolean {
        // Null or empty paths return false without touching the file system.
        if (path.isNullOrEmpty()) return false
        return try {
            val file = File(path)
            file.exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * is file exist
     *
     * @param file file
     */
    @JvmStatic
    fun isFileExist(file: File?): Boolean {
        if (file == null) return false
        return try {
            file.exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The file is an image
     */
    @JvmStatic
    fun isImage(file: File): Boolean {
        // Decodes bounds only. When the file is missing or not a decodable image, outWidth stays
        // non-positive, so only a positive width counts as an image.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        return options.outWidth > 0
    }

    /**
     * getPath uses these authority checks to pick a lookup. They compare the uri authority
     * exactly, so any other provider goes to the generic content or file branches.
     */
    private fun isGooglePhotosUri(uri: Uri) =
        "com.google.android.apps.photos.content" == uri.authority

    private fun isMediaDocument(uri: Uri) = "com.android.providers.media.documents" == uri.authority

    private fun isExternalStorageDocument(uri: Uri) =
        "com.android.externalstorage.documents" == uri.authority

    private fun isDownloadsDocument(uri: Uri) =
        "com.android.providers.downloads.documents" == uri.authority


    /**
     * Rename the file at the given path
     *
     * @param filePath The path of the file to rename
     * @param newName  New name
     *
     * @return true renamed successfully; false failed
     */
    @JvmStatic
    fun rename(filePath: String, newName: String): Boolean {
        // Wraps the path in a File and applies the File overload's rules.
        return rename(File(filePath), newName)
    }

    @JvmStatic
    fun readOutputStream(outputStream: OutputStream?, file: File?): Boolean {
        // Copies the whole file into outputStream in 1024-byte chunks, flushing after each chunk.
        // The input stream it opens is closed here, but outputStream is left open for the caller.
        // false means a null argument, a file that could not be opened, or an exception during the
        // copy.
        if (outputStream == null) return false
        if (file == null) return false
        val inputStream = try {
            BufferedInputStream(FileInputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        var result: Boolean
        try {
            val bytes = ByteArray(1024)
            var read: Int
            while (true) {
                read = inputStream.read(bytes)
                if (read == -1) break
                else if (read == 0) {
                    // nothing read into the buffer: fall back to a single-byte read
                    read = inputStream.read()
                    if (read >= 0) {
                        outputStream.write(read)
                    } else break
                } else {
                    outputStream.write(bytes, 0, read)
                    outputStream.flush()
                }
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }
        try {
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Rename file
     *
     * @param file    file
     * @param newName New name
     */
    @JvmStatic
    fun rename(file: File?, newName: String): Boolean {
        if (file == null) return false
        if (!file.exists()) return false
        if (TextUtils.isEmpty(newName)) return false
        if (newName == file.name) return true
        // The new file goes in the same parent directory. Renaming to the current name returns
        // true without touching the disk, and an existing target gives false rather than being
        // overwritten.
        val newFile = File(file.parent + File.separator + newName)
        return !newFile.exists() && file.renameTo(newFile)
    }

    @JvmStatic
    fun readString(context: Context, uri: Uri): String? {
        // Lines are appended with no separator, so line breaks are lost and "a\nb" reads as "ab".
        // A provider that returns a null stream gives "", an exception gives null, and the reader
        // uses no explicit charset.
        return try {
            val builder = StringBuilder()
            val inputStream =
                context.contentResolver.openInputStream(uri) ?: return builder.toString()
            inputStream.use { stream ->
                BufferedReader(InputStreamReader(stream)).use {
                    var line = it.readLine()
                    while (line != null) {
                        builder.append(line)
                        line = it.readLine()
                    }
                }
            }

            builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun readString(file: File?): String? {
        // Decodes as UTF-8 and appends "\n" after every line, including the last, so "a\nb" comes
        // back as "a\nb\n". A null or unopenable file returns null. A read failure partway also
        // returns null, because result is set only after the loop.
        val outputStream = try {
            InputStreamReader(BufferedInputStream(FileInputStream(file)), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        var result: String? = null

        val br = BufferedReader(outputStream)
        try {
            val builder = StringBuilder()
            var line = br.readLine()
            while (line != null) {
                builder.append(line)
                builder.append("\n")
                line = br.readLine()
            }
            result = builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            CloseableUtils.close(br)
            CloseableUtils.close(outputStream)
        }

        return result
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, quality: Int, file: File): Boolean {
        // Writes JPEG at the given quality, creating missing parent folders and the file first. A
        // null bitmap returns false, and true is returned once the stream is flushed without an
        // exception.
        if (bitmap == null) {
            println("bitmap is null")
            return false
        }
        var fileOutputStream: FileOutputStream? = null
        try {
            val fileParent: File? = file.parentFile
            if (fileParent != null && !fileParent.exists()) fileParent.mkdirs()
            file.createNewFile()
            fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)
            fileOutputStream.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeStream(fileOutputStream)
        }
        return false
    }

    @JvmStatic
    fun saveBitmapToSd(bm: Bitmap, quality: Int, fullFileName: String): Boolean {
        val target = File(fullFileName)
        return saveBitmap(bm, quality, target)
    }

    @JvmStatic
    fun writeBitmap(
        file: File?, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int
    ): Boolean {
        // Unlike saveBitmap, the caller chooses the format, parent folders are not created, and
        // the result is the value of compress. Null or recycled bitmaps return false before any
        // file is opened.
        if (bitmap == null || bitmap.isRecycled) return false
        if (file == null) return false
        val outputStream = try {
            BufferedOutputStream(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val result: Boolean = try {
            bitmap.compress(format, quality, outputStream)

        } catch (e: Exception) {
            e.printStackTrace()
            CloseableUtils.close(outputStream)
            return false
        }

        // Flushing and closing happen here rather than in finally, so a failure at this stage
        // turns the result into false.
        return try {
            outputStream.flush()
            outputStream.close()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun writeFile(src: File?, target: File?): Boolean {
        // Opens src and hands the stream to writeInputStream, which opens and closes the target
        // stream. The source is closed afterwards whatever the copy result.
        val inputStream = try {
            BufferedInputStream(FileInputStream(src))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        val result = writeInputStream(inputStream, target)

        try {
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    @JvmStatic
    fun writeInputStream(inputStream: InputStream?, target: File?): Boolean {
        // Uses the same chunked copy as readOutputStream, in the other direction. The target file
        // is overwritten through a buffered stream that this method closes, while inputStream is
        // left open for its owner. A failed close makes the result false even after a complete
        // copy.
        if (inputStream == null) return false
        if (target == null) return false
        val outputStream = try {
            BufferedOutputStream(FileOutputStream(target))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        var result = false
        try {
            val bytes = ByteArray(1024)
            var read: Int
            while (true) {
                read = inputStream.read(bytes)
                if (read == -1) break
                else if (read == 0) {
                    // nothing read into the buffer: fall back to a single-byte read
                    read = inputStream.read()
                    if (read >= 0) {
                        outputStream.write(read)
                    } else break
                } else {
                    outputStream.write(bytes, 0, read)
                    outputStream.flush()
                }
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return try {
            outputStream.close()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun writeString(file: File, content: String?): Boolean {
        // Overwrites the file rather than appending.
        return writeString(file, false, content)
    }

    /**
     * write string into file
     *
     * @param file    - file to write.
     * @param append  - true, append the String to the end of file; false, clear contents of file, and input the String
     * @param content - content to write.
     *
     * @return true , write successfully; false, otherwise
     */
    @JvmStatic
    fun writeString(file: File, append: Boolean, content: String?): Boolean {
        // A null content deletes the file and returns the delete result instead of writing
        // anything.
        if (content == null) return file.delete()
        val outputWriter = try {
            // append sets FileOutputStream's mode: false truncates, and true writes after the
            // existing bytes. Text is encoded as UTF-8. A failure to open returns false without
            // printing.
            OutputStreamWriter(
                BufferedOutputStream(
                    FileOutputStream(file, append)
                ), StandardCharsets.UTF_8
            )
        } catch (e: Exception) {
            return false
        }
        val bw = BufferedWriter(outputWriter)
        var result = false
        try {
            bw.write(content)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing the BufferedWriter flushes the buffered text; result reflects only the write
            // call.
            CloseableUtils.close(bw)
            CloseableUtils.close(outputWriter)
        }
        return result
    }

    fun isVideo(path: String): Boolean {
        // Relies on getMimeType, so an image, an unreadable file or "" gives false.
        val mimeType = getMimeType(path)
        return mimeType.startsWith("video/")
    }

    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     *
     * @param file 文件
     *
     * @return `true`: 存在或创建成功<br></br>
     * `false`: 不存在或创建失败
     */
    fun createOrExistsDir(file: File?): Boolean {
        // null gives false, and an existing regular file at that path gives false rather than
        // being replaced.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param file 文件
     *
     * @return `true`: 存在或创建成功<br></br>
     * `false`: 不存在或创建失败
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        // An existing directory gives false. A bare name such as "a.txt" has a null parent, so
        // createOrExistsDir returns false and the file is not created.
        if (!createOrExistsDir(file.parentFile)) return false
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 根据文件路径获取文件
     *
     * @param filePath 文件路径
     *
     * @return 文件
     */
    fun getFileByPath(filePath: String?): File? {
        // isSpace treats null, empty and whitespace-only paths the same way, so all of them give
        // null.
        return if (isSpace(filePath)) null else File(filePath!!)
    }

    /**
     * 判断文件路径是否有扩展名
     *
     * @param fileName 文件路径
     *
     * @return true, has file extension; false, otherwise
     */
    fun hasExtension(fileName: String): Boolean =
        !TextUtils.isEmpty(getExtension(fileName))

    /**
     * Null and empty strings count as blank. Character.isWhitespace checks each char, so tabs and
     * line breaks count as blank too.
     */
    fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /** The name a download is first copied to before it is renamed to its own name. */
    @JvmStatic
    fun getTempFileName(path: String?): String = "${getFileName(path)}.tmp"

    /** The name a downloaded file keeps in its target folder: its own file name. */
    @JvmStatic
    fun getTargetName(path: String?): String? = getFileName(path)

    /** Moves the file, copying and deleting when a plain rename is not possible. */
    @JvmStatic
    fun moveFile(srcPath: String, destPath: String): Boolean {
        val src = File(srcPath)
        if (!src.exists()) return false
        // renameTo can fail, for example across mount points. The source is then copied with
        // copyFile and deleted only if the copy returned true.
        if (src.renameTo(File(destPath))) return true
        return copyFile(srcPath, destPath) && src.delete()
    }

    fun getVideoThumbnail(
        context: Context,
        url: String,
        tarDir: String = context.cacheDir.absolutePath
    ): String? {
        // Grabs a frame with MediaMetadataRetriever, encodes it as JPEG at quality 100 and writes
        // it into tarDir as the video's file name plus ".jpg", returning that file's absolute
        // path. tarDir defaults to the app cache directory. A missing frame or any exception
        // returns null. The bitmap is recycled and the retriever released in finally.
        var bitmap: Bitmap? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var fileOutputStream: FileOutputStream? = null
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(url)
            bitmap = retriever.frameAtTime
            if (bitmap != null && !bitmap.isRecycled) {
                byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                val fileName: String = File(url).name
                val file = File(tarDir, "$fileName.jpg")
                fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(byteArrayOutputStream.toByteArray())
                fileOutputStream.flush()
                return file.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            byteArrayOutputStream?.close()
            fileOutputStream?.close()
            retriever?.release()
        }
        return null
    }

    @JvmStatic
    fun isSymbolicLink(directory: File): Boolean {
        // java.nio.file is available only from API 26. Below that, every file is reported as not a
        // link, so clearDirectory descends into linked directories there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.isSymbolicLink(directory.toPath())
        } else false
    }

    /**
     * The multiplier getEstimateVideoSize applies to the product of bitrate and duration, adding a
     * tenth.
     */
    private const val VIDEO_BIT_RATE_FACTOR = 1.1f
    /**
     * checkIsMP4Video compares these bytes with the end of a file. Their count also sets how far
     * before the end the read starts.
     */
    private val MP4_FILE_END_BYTES = byteArrayOf(
        0x0.toByte(),
        0x0.toByte(),
        0x0.toByte(),
        0x8.toByte(),
        'A'.code.toByte(),
        'M'.code.toByte(),
        'P'.code.toByte(),
        52.toByte()
    )
}
