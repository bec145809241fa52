package unnamed

import android.content.Context
import android.os.Build

/**
 * Saves a finished file to the gallery on the calling thread, as AlbumUtils.saveFileToAlbum does
 * off it; returns the gallery path, or null when saving failed.
 */
object AlbumSaver {

    fun saveToAlbum(context: Context, filePath: String, isVideo: Boolean = true): String? {
        if (filePath.isEmpty()) return null
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AlbumUtils.saveFileToAlbumBeforeQ(context, filePath, isVideo)
        } else {
            AlbumUtils.saveFileToAlbumAfterQ(context, filePath, isVideo)
        }
    }

    fun saveToGallery(context: Context, filePath: String): String? = saveToAlbum(context, filePath)
}
