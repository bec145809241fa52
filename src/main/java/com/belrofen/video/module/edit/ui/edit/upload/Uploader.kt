/*
 * Works on the IO dispatcher. Images are first converted by UploadUnit.toPngOrJpg, an optional
 * rename copies the file into the temp folder, CloudHelper uploads it, and size, cover and
 * duration are gathered into an UploadData.
 */
package com.belrofen.video.module.edit.ui.edit.upload

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads one local image or video into a cloud folder, under fileName when one is given; a video
 * also gets its first frame uploaded as its cover.
 */
class Uploader {

    suspend fun uploadFile(
        path: String,
        dirCloudId: String,
        dirCloudName: String? = null,
        fileName: String? = null,
        isVideo: Boolean = FileUtils.isVideo(path),
    ): UploadData = withContext(Dispatchers.IO) {
        val start = System.currentTimeMillis()
        val source = if (isVideo) path else UploadUnit.toPngOrJpg(path)
        // When fileName is given, the source is copied into the temp folder under that name,
        // overwriting any file there, and the copy is uploaded. A null or empty name uploads the
        // source itself.
        val uploadPath = if (fileName.isNullOrEmpty()) source else {
            File(AppFileProvider.get(FolderName.Temp), fileName).also { File(source).copyTo(it, true) }.absolutePath
        }
        val id = CloudHelper.upload(uploadPath, dirCloudId, dirCloudName)
        // A null or empty id counts as a failed upload and throws, so no UploadData is built.
        if (id.isNullOrEmpty()) throw CloudException(-1, "upload fail: $path")
        // Size and duration are read from the original path, not from the converted or renamed
        // copy.
        val size = UploadUnit.getSize(path)
        // When no first frame can be read, coverId stays null and the upload still returns.
        val coverId = if (isVideo) uploadCover(path, dirCloudId, dirCloudName) else null
        UploadData(
            id = id,
            name = File(uploadPath).name,
            path = path,
            width = size.width,
            height = size.height,
            type = if (isVideo) UploadData.TYPE_VIDEO else UploadData.TYPE_IMAGE,
            coverId = coverId,
            duration = if (isVideo) MediaUtils.getMediaDuration(path) else 0,
            taskDuration = System.currentTimeMillis() - start,
        )
    }

    /**
     * Reads the frame at time 0 and releases the retriever in every case. It writes the frame as a
     * JPEG at quality 90 to <name>_cover.jpg in the temp folder and uploads it. Returns the
     * cover's id, or null when the frame cannot be read.
     */
    private suspend fun uploadCover(path: String, dirCloudId: String, dirCloudName: String?): String? {
        val frame = runCatching {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(path)
                    getFrameAtTime(0)
                } finally {
                    release()
                }
            }
        }.getOrNull() ?: return null
        val file = File(AppFileProvider.get(FolderName.Temp), "${File(path).nameWithoutExtension}_cover.jpg")
        file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return CloudHelper.upload(file.absolutePath, dirCloudId, dirCloudName)
    }
}
