package com.ws.libs.utils

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {

    /** True when the active network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    /** The first non-loopback IPv4 address of this device, or null. */
    @JvmStatic
    fun getIPAddress(): String? = runCatching {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
    }.getOrNull()

    /** The MAC address of the named interface as "aa:bb:...", or null when it has none. */
    @JvmStatic
    fun getMacAddress(interfaceName: String): String? = runCatching {
        NetworkInterface.getByName(interfaceName)?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) }
    }.getOrNull()
}
