/*
 * Helpers that prepare local media for upload. getSize reports an image's or video's size as
 * displayed, with width and height swapped when a rotation of 90 or 270 is read. toPngOrJpg
 * re-encodes images whose MIME type is not in an allowed list into a JPEG in the Temp folder, and
 * returns the original path whenever conversion is skipped or fails.
 */
package com.belrofen.video.module.edit.ui.edit.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import java.io.File

object UploadUnit {

    fun getSize(path: String): Size {
        val f = File(path)
        var width: Int
        var height: Int
        // Anything FileUtils does not classify as an image is measured as a video.
        if (FileUtils.isImage(File(path))) {
            val options = BitmapFactory.Options()
            //设置为true,表示解析Bitmap对象，该对象不占内存
            options.inJustDecodeBounds = true
            //解析一次获取图片的大小
            BitmapFactory.decodeFile(f.absolutePath, options)
            val rotation = BitmapUtils.readPictureDegree(path)
            // A 4000x3000 picture with rotation 90 comes back as Size(3000, 4000); 0 and 180 keep
            // the stored order.
            if (rotation == 90 || rotation == 270) {
                width = options.outHeight
                height = options.outWidth
            } else {
                width = options.outWidth
                height = options.outHeight
            }
        } else {
            val size = MediaUtils.getVideoSize(path)
            val rotation = MediaUtils.getVideoRotation(path)
            if (rotation == 90 || rotation == 270) {
                width = size.height
                height = size.width
            } else {
                width = size.width
                height = size.height
            }
        }

        return Size(width, height)
    }

    /**
     * 转换成png或者jpg
     */
    fun toPngOrJpg(path: String, supportMines: List<String> = listOf("image/jpeg", "image/jpg", "image/png")): String {
        if (!FileUtils.isImage(File(path))) return path
        var resultPath = path
        // The match is on exact MIME strings, so a type such as image/webp is not in the default
        // list and gets converted.
        if (!supportMines.contains(FileUtils.getMimeType(path))) {
            // nanoTime in the name gives each conversion its own temp file.
            val file = File (
                AppFileProvider.get(FolderName.Temp) + "/" + System.nanoTime() + ".jpg"
            )
            // 读取原始图片
            val originalBitmap = BitmapFactory.decodeFile(path)
            if (originalBitmap == null) {
                return resultPath
            }
            // Quality 100 keeps JPEG loss small. If the write fails, resultPath stays the source
            // path.
            val result = FileUtils.writeBitmap(file, originalBitmap, Bitmap.CompressFormat.JPEG, 100)
            if (result) {
                resultPath = file.absolutePath
            }
        }
        return resultPath
    }
}
