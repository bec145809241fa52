/*
 * Static helpers that read device traits from Build, Settings and resources, and read or change
 * the status and navigation bars of an Activity's window. The bar helpers work on the window's
 * decor view. They search its direct children for one whose resource entry name is
 * "navigationBarBackground" and set or clear systemUiVisibility bits. Show and hide both go
 * through one private method, so the child view and the flags change together. The only state kept
 * between calls is the cached Android ID.
 */
package com.ws.libs.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 *    desc   : 设备相关
 */
object DeviceUtils {

    /**
     * Cached Android ID. While it is empty, getAndroidId reads it again from Settings.
     */
    private var androidId: String = ""

    /**
     * 获取设备的唯一标识
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String {
        if (androidId.isEmpty()) {
            // Reads through the application context's resolver and stores the result, so later
            // calls skip the lookup.
            androidId = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        }
        return androidId
    }


    /**
     * 获取底部导航栏高度
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        // getIdentifier returns 0 when the framework has no such dimen. The method then returns 0
        // rather than asking for resource 0.
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    /**
     * 获取状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        // Pixel size of the framework dimen "status_bar_height", looked up by name at run time.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }

    /**
     * 是否有底部虚拟按键（是否隐藏）
     */
    @JvmStatic
    fun isNavigationBarVisible(activity: Activity): Boolean {
        val context: Context = activity.applicationContext
        val decorView: View = activity.window.decorView
        var hasNavigationBar = false

        val vp: ViewGroup = decorView as ViewGroup
        // Only direct children of the decor view are checked. A bar counts as present only if its
        // background child is VISIBLE.
        for (i in 0 until vp.childCount) {
            // The NO_ID test comes first because getResourceEntryName cannot resolve an id of -1.
            if (vp.getChildAt(i).id != View.NO_ID && "navigationBarBackground" == context.resources.getResourceEntryName(
                    vp.getChildAt(i).id
                ) && vp.getChildAt(i).visibility == View.VISIBLE
            ) {
                hasNavigationBar = true
                break
            }
        }
        if (hasNavigationBar) {
            // A visible background child is still reported as hidden when HIDE_NAVIGATION is set,
            // for example after hideNavigationBar.
            hasNavigationBar = if (!isSamsung() || Build.VERSION.SDK_INT >= 29) {
                vp.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0
            } else {
                // 通过Setting.Global 获取 "navigationbar_hide_bar_enabled" 判断是否开启全面屏手势
                try {
                    // On Samsung devices below API 29, a setting of 0 means the bar is shown and
                    // any other value means gesture mode. If the setting is missing, getInt throws
                    // and the flag check is used instead.
                    val value = Settings.Global.getInt(context.contentResolver, "navigationbar_hide_bar_enabled")
                    value == 0
                } catch (e: Exception) {
                    vp.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0
                }
            }
        }
        return hasNavigationBar
    }

    /**
     * 是否支持X86
     */
    @JvmStatic
    fun isSupportX86ABI(): Boolean {
        // Matches on a substring, so both "x86" and "x86_64" count.
        for (abi in Build.SUPPORTED_ABIS) {
            if (abi.contains("x86")) {
                return true
            }
        }
        return false
    }

    /**
     * 设置底部 -- 导航条颜色
     */
    @JvmStatic
    fun setNavigationBarColor(activity: Activity, color: Int) {
        // Without this flag the window does not draw its bar backgrounds, and navigationBarColor
        // has no visible effect.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.navigationBarColor = color
    }

    /**
     * 设置底部导航条浅色模式
     */
    @JvmStatic
    fun setNavigationBarLightMode(activity: Activity, isLightMode: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, so on older versions the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decorView: View = activity.window.decorView
            val vis: Int = decorView.systemUiVisibility
            // Only the light-navigation bit changes; all other visibility flags are kept.
            decorView.systemUiVisibility =  if (isLightMode) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    /**
     * 设置底部导航条是否显示
     */
    private fun setNavigationBarVisibility(activity: Activity, isVisible: Boolean) {
        val decorView: View = activity.window.decorView
        val vp: ViewGroup = decorView as ViewGroup
        for (i in 0 until vp.childCount) {
            val child: View = vp.getChildAt(i)
            val id: Int = child.id
            // Every matching child is changed, not just the first one found.
            if (id != View.NO_ID && "navigationBarBackground" == activity.resources.getResourceEntryName(id)) {
                //显示或隐藏该view
                child.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            }
        }
        // The three flags are cleared or set together. With IMMERSIVE_STICKY, a swipe shows the
        // hidden bar only for a short time.
        if (isVisible) {
            //设置显示导航栏
            vp.systemUiVisibility =
                vp.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        } else {
            //设置隐藏导航栏
            vp.systemUiVisibility =
                vp.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * 设置状态栏是否浅色模式
     */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        val decorView: View = activity.window.decorView

        val vis: Int = decorView.systemUiVisibility
        // Only the light-status-bar bit changes; the other flags in vis are kept.
        decorView.systemUiVisibility = if (isLightMode) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
    }

    /**
     * 是否为模拟器
     */
    fun isEmulator(context: Context): Boolean {
        // Returns true as soon as any check matches. The last check needs the telephony service,
        // and the safe call makes a null operator name count as no match.
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("vbox") ||
                Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("test-keys") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk" == Build.PRODUCT ||
                ((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName?.lowercase(Locale.getDefault()) == "android")
    }

    /**
     * 获取底部 -- 导航条颜色
     */
    @JvmStatic
    fun getNavigationBarColor(activity: Activity): Int {
         // Returns the window's current color, whether it came from the theme or from
         // setNavigationBarColor.
         return activity.window.navigationBarColor
    }

    /**
     * 获取状态栏是否在展示
     */
    @JvmStatic
    fun isStatusBarVisible(activity: Activity): Boolean {
        // Only FLAG_FULLSCREEN in the window attributes is read. A status bar hidden through
        // systemUiVisibility flags is not detected here.
        val flags = activity.window.attributes.flags
        return flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0
    }

    /**
     * 隐藏底部导航条
     */
    @JvmStatic
    fun hideNavigationBar(activity: Activity) {
        // Marks the background child INVISIBLE and sets the hide flags, as described in
        // setNavigationBarVisibility.
        setNavigationBarVisibility(activity, false)
    }

    /**
     * 展示底部导航条
     */
    @JvmStatic
    fun showNavigationBar(activity: Activity) {
        setNavigationBarVisibility(activity, true)
    }

    /**
     * 是否平板（最小宽度不小于 600dp）
     */
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /**
     * 是否荣耀设备
     */
    @JvmStatic
    fun isHonor(): Boolean {
        // Exact match on the brand that ignores case, so "Honor" and "honor" both match.
        return Build.BRAND.equals("HONOR", true)
    }

    /**
     * 是否三星设备
     */
    @JvmStatic
    fun isSamsung(): Boolean {
        // Lowercasing with Locale.ROOT keeps the result the same in every device language, and the
        // check then looks for "samsung" anywhere in the manufacturer name.
        return Build.MANUFACTURER.lowercase(Locale.ROOT).contains("samsung")
    }

}
