package com.belrofen.video.module.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/** The microphone permission for recording: whether it is held, and asking for it when not. */
object AudioPermissionHelper {

    /**
     * True when recording is allowed. Otherwise the permission is asked for, false is returned,
     * and onGranted (if given) runs once the user grants it.
     */
    fun checkRecordAudioPermission(context: Context?, onGranted: (() -> Unit)? = null): Boolean {
        context ?: return false
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        XXPermissions.with(context).permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) onGranted?.invoke()
                }
            })
        return false
    }
}
