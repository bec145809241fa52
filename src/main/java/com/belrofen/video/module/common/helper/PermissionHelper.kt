/*
 * Checks each permission against the app context and reports whether all are granted or only some
 * are, after turning XXPermissions check mode off.
 */
package com.belrofen.video.module.common.helper

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hjq.permissions.XXPermissions
import com.belrofen.video.module.common.extensions.getApp

fun checkPermissions(permissions: Array<String>): PermissionResult {
    XXPermissions.setCheckMode(false)
    // 标识是否拥有所有权限
    var isAllGranted = true
    var isOneOfGranted = false
    // 检测是否所有的权限都已经授权
    permissions.forEach { per ->
        val isGranted =
            ContextCompat.checkSelfPermission(getApp(), per) == PackageManager.PERMISSION_GRANTED
        if (!isGranted) {
            isAllGranted = false
        } else {
            isOneOfGranted = true
        }
    }
    // Clears the partial flag so both flags are never true together; an empty array yields (true,
    // false).
    if (isAllGranted) {
        isOneOfGranted = false
    }
    return PermissionResult(isAllGranted, isOneOfGranted)
}
