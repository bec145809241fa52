package com.belrofen.video.module.common.utils

import android.Manifest
import android.content.Context
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.widget.dialog.CommonDialog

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

    /** Album access was refused before: offers the way to allow it (allow runs on Yes). */
    fun showAlbumPermission(context: Context, allow: () -> Unit) = askAlbum(context, allow)

    /** Album access was never asked: explains it before the system request (allow runs on Yes). */
    fun showAllowVisitAlbum(context: Context, allow: () -> Unit) = askAlbum(context, allow)

    private fun askAlbum(context: Context, allow: () -> Unit) {
        val dialog = CommonDialog.create(
            context, getStr(R.string.phone_album), getStr(R.string.album_allow_visit), getStr(R.string.album_disallow)
        )
        dialog.onYesClickListener = {
            dialog.dismiss()
            allow()
        }
        dialog.onNoClickListener = { dialog.dismiss() }
        dialog.show()
    }
}
