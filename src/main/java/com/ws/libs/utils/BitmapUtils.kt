package com.ws.libs.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface

object BitmapUtils {

    /** The image's bounds (outWidth, outHeight, outMimeType) without decoding it; null if unreadable. */
    @JvmStatic
    fun getBitmapOption(path: String?): BitmapFactory.Options? {
        if (path.isNullOrEmpty()) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) options else null
    }

    /** The image format as a file suffix ("jpg", "png", "webp", ...) read from its content. */
    @JvmStatic
    fun getSuffix(path: String?): String? {
        val mime = getBitmapOption(path)?.outMimeType ?: return null
        return when (val type = mime.substringAfter("image/", "")) {
            "jpeg" -> "jpg"
            "" -> null
            else -> type
        }
    }

    /** The clockwise rotation in degrees that the image's EXIF orientation asks for. */
    @JvmStatic
    fun readPictureDegree(path: String): Int = try {
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }

    /**
     * Decodes the file scaled down by a power of two so that it stays at least
     * reqWidth x reqHeight.
     */
    @JvmStatic
    fun decodeSampledBitmapFromRFile(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val bounds = getBitmapOption(path) ?: return null
        var sample = 1
        while (reqWidth > 0 && reqHeight > 0 &&
            bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight
        ) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
