package com.belrofen.video.module.common.utils

import android.Manifest
import android.content.Context
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Reading and saving into the phone's album: the media permissions on Android 13 and later, the
 * storage ones before.
 */
object StoragePermissionHelper {

    private fun albumPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /** Runs action once every album permission is granted; nothing happens when one is refused. */
    fun checkAlbumPermission(context: Context, action: () -> Unit) {
        XXPermissions.with(context).permission(*albumPermissions()).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) action()
            }
        })
    }
}
