/*
 * Reads the device's Android release, brand and model from Build, and its total memory in bytes
 * from the ActivityManager.
 */
package com.ws.libs.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object SystemUtils {
    //设备的版本
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    //设备品牌
    val deviceBrand: String
        get() = Build.BRAND

    //设备的型号
    val systemModel: String
        get() = Build.MODEL

    //获取设备当前总内存
    @JvmStatic
    fun getSystemARM(context: Context): Long {
        val actMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the passed MemoryInfo in place, so totalMem is read only after this
        // call.
        actMgr.getMemoryInfo(memInfo)
        return memInfo.totalMem
    }
}
