/*
 * Returns an identifier for the install, cached in the default MMKV store. getDeviceId tries its
 * cache, then getDeviceName once privacy consent is recorded in MMKVManger, then a random UUID.
 * getDeviceName tries its own cache, then the Android ID, then the IMEI below Android Q or the
 * OAID from Q on, then a UUID. Each method writes its result to MMKV only after consent. So while
 * there is no consent and the cache is empty, every getDeviceId call returns a new UUID.
 */
package com.belrofen.video.module.common.utils

import android.os.Build
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.DeviceUtils
import device.DeviceIdUtils
import java.util.UUID

object DeviceHelper {
    private val TAG = javaClass.simpleName
    private val KEY_DEVICE_ID = "KEY_DEVICE_ID"
    private val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"
    /**
     * Reassigned from the cache on every call; it holds the last result and is never read back as
     * a shortcut.
     */
    private var deviceId = ""
    private var deviceName = ""

    @JvmStatic
    fun getDeviceId(): String {

        //方案1.获取设备唯一标识
        deviceId = MMKV.defaultMMKV().decodeString(KEY_DEVICE_ID, "") ?: ""
        if (deviceId.isEmpty()) {
            //方案2.获取android id
            if (MMKVManger.privacyAgree) {
                deviceId = getDeviceName()
            }
            //方案3.生成uuid
            if (deviceId.isEmpty()) {
                // Reached before consent, or when every source in getDeviceName came back empty.
                deviceId = UUID.randomUUID().toString()
                "deviceId => $deviceId"
            }
            if (MMKVManger.privacyAgree) {
                MMKV.defaultMMKV().encode(KEY_DEVICE_ID, deviceId)
            }
        }
        "deviceId => $deviceId"
        return deviceId
    }



    @JvmStatic
    private fun getDeviceName(): String {


        //方案1.获取设备名称
        deviceName = MMKV.defaultMMKV().decodeString(KEY_DEVICE_NAME, "") ?: ""
        if (deviceName.isEmpty()) {
            val application = BaseApplication.getInstance()
            //方案2.获取android id
            deviceName = DeviceUtils.getAndroidId(application)
            if (deviceName.isEmpty()) {
                //方案3.获取设备标识或OAID
                deviceName =
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        DeviceIdUtils.getImei(application).orEmpty()
                    } else {
                        DeviceIdUtils.getOaid(application).orEmpty()
                    }
            }
            //方案4.生成uuid
            if (deviceName.isEmpty()) {
                deviceName = UUID.randomUUID().toString()
            }
            if (MMKVManger.privacyAgree) {
                MMKV.defaultMMKV().encode(KEY_DEVICE_NAME, deviceName)
            }
        }
        "deviceName => $deviceName"
        return deviceName
    }


}
