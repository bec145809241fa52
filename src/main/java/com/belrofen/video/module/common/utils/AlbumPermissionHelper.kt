package com.belrofen.video.module.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The album permissions: their names, whether all are held, and asking for them. */
object AlbumPermissionHelper {

    fun getPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    fun checkAlbumPermission(context: Context): Boolean = getPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Runs granted once every album permission is given. */
    fun requestAlbumPermission(context: Context, granted: () -> Unit) =
        StoragePermissionHelper.checkAlbumPermission(context, granted)
}
