package com.belrofen.video.module.online.customize_avatar.utils

import android.Manifest
import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/** Camera and microphone, both needed to record a customisation video. */
object RecordPermissionHelper {

    /** Runs action once both are granted; nothing happens when one is refused. */
    fun checkRecordPermission(context: Context, action: () -> Unit) {
        XXPermissions.with(context).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) action()
                }
            })
    }
}
