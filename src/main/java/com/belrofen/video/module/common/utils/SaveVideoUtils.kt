package com.belrofen.video.module.common.utils

import android.app.Activity
import android.content.Context
import unnamed.AlbumUtils

/**
 * Saving videos to the phone's album: asks for the album permission first, then copies the file in.
 */
object SaveVideoUtils {
    fun saveVideoFlow(context: Context, save: () -> Unit) {
        StoragePermissionHelper.checkAlbumPermission(context) { save() }
    }

    /**
     * Tells callback whether the video at videoPath is now in the album.
     */
    suspend fun saveVideoSuspend(activity: Activity, videoPath: String, callback: (Boolean) -> Unit) {
        callback(AlbumUtils.saveFileToAlbum(activity, videoPath) != null)
    }
}
