/*
 * Builds a file name from a path's base name plus an extension, chosen by whether the path counts
 * as a video or an image. With no MIME type, a name containing a known video extension counts as
 * video; otherwise anything that is not an image does.
 */
package com.belrofen.video.module.common.extensions

import com.ws.libs.utils.FileUtils
import java.io.File

fun fixWesFileName(path: String): String {
    val mimeType = FileUtils.getMimeType(path)
    val fileName = FileUtils.getFileName(path)
    var isVideo = if (mimeType.isEmpty()) {
        fileName?.run {
            contains(".mp4", true)
                    || contains(".webm", true)
                    || contains(".mov", true)
                    || contains(".avi", true)
        } == true
    } else {
        !FileUtils.isImage(File(path))
    }

    // Videos whose name has none of webm, mov or avi keep mp4, including videos detected only by
    // MIME type.
    var suffix = "mp4"
    if (isVideo) {
        if (fileName != null) {
            when {
                // Names are matched anywhere rather than at the end, checked in order, so
                // "clip.webm.mp4" gets webm.
                fileName.contains(".webm", true) -> {
                    suffix = "webm"
                }

                fileName.contains(".mov", true) -> {
                    suffix = "mov"
                }

                fileName.contains(".avi", true) -> {
                    suffix = "avi"
                }

                else -> {
                    isVideo = true
                }
            }
        }
    }
    val prefix = FileUtils.getFileNameWithoutSuffix(path)

    // Images keep a png, jpg or webp extension, and any other image becomes png, so photo.gif gets
    // png.
    if (!isVideo) {
        suffix = if (path.endsWith(".png", true) || path.endsWith(".jpg", true) || path.endsWith(
                ".webp", true
            )
        ) {
            FileUtils.getFileExtension(path)
        } else "png"
    }

    return "$prefix.$suffix"
}
