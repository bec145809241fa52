package device

import android.content.Context
import android.provider.Settings

/**
 * Device ids the ad platforms accept: apps can't read the IMEI since Android 10, so there is none;
 * the Android id stands in for the device when the OAID service gave none.
 */
object DeviceIdUtils {
    fun getImei(context: Context): String? = null

    fun getOaid(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
