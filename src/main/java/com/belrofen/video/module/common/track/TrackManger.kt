/*
 * Reports app analytics through the Sensors Analytics SDK from one shared object. init starts the
 * SDK, then registers super properties and writes the user profile. Those two steps read
 * SensorsDataAPI.sharedInstance(), so they depend on the SDK having been started first. Account
 * values come from AccountService, fetched through ARouter on every call, so super properties and
 * profile reflect the account at the moment of the call and need re-sending when it changes.
 * Events go out through track, which other tracking objects call with an event name and a
 * JSONObject of properties.
 */
package com.belrofen.video.module.common.track

import android.content.Context
import app.logging.AppLogger
import com.sensorsdata.abtest.SensorsABTest
import com.sensorsdata.abtest.SensorsABTestConfigOptions
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.utils.DeviceHelper
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.alibaba.android.arouter.launcher.ARouter
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

object TrackManger {

    private const val TAG = "TrackManger"

    // An empty configured id falls back to the id from the language settings
    private fun getSensorProductId(): Int {
        val configuredId = ""
        // A non-empty configured value must be a plain decimal integer, since it is parsed with
        // toInt.
        val id =
            if (configuredId.isEmpty()) LanguageInstance.productId() else configuredId.toInt()
        AppLogger.debug(TAG, "id: $id")
        return id
    }

    /**
     * 初始化函数
     */
    fun init(context: Context, isDebug: Boolean) {
        // Any exception during setup is only printed, so init never throws to its caller, and the
        // steps after the failing one are skipped.
        try {
            val debugUrl =
                "https://analytics.example:8106/sa?project=${LanguageInstance.productTrackName()}"
            // Bitmask of the auto-tracked event types
            val config: SAConfigOptions =
                SAConfigOptions(debugUrl).enableLog(isDebug).setAutoTrackEventType(11)

            // Must run before registerSuperProperties and trackProfileSet, which both use the
            // shared SDK instance this call starts.
            SensorsDataAPI.startWithConfigOptions(context, config)
            registerSuperProperties()
            trackProfileSet()
            // The A/B testing SDK is started only for builds that DebugHelper does not report as
            // the official release.
            if (!DebugHelper.isReleaseOfficial()) {
                val configOptions =
                    SensorsABTestConfigOptions("https://abtest-aws-us-east-01.saas.sensorsdata.com/api/v2/abtest/online/results?project-key=YOUR_PROJECT_KEY")
                SensorsABTest.startWithConfigOptions(context, configOptions)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers properties the SDK attaches to later events. isVip lets a caller mark the user as
     * VIP before AccountService reports it: true forces is_vip to true, while null and false both
     * fall back to service.isVIP().
     */
    fun registerSuperProperties(isVip: Boolean? = null) {
        try {
            // Read fresh on each call, so calling this again after login or a purchase updates
            // uid, VIP state and account on later events.
            val service = ARouter.getInstance().navigation(AccountService::class.java).instance()
            val superPropertiesJson = JSONObject().apply {
                put("tid", "UA-Virbo-Android")
                put("uid", service.userInfo.uid)
                put("pid", getSensorProductId())
                put("product_use", "0")
                put("pver", AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0")
                // Same version string as pver, also written under the SDK's $app_version key; the
                // dollar sign is escaped because Kotlin treats $ in a string as a template.
                put("\$app_version", AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0")
                put("pbrand", "Acmesoft Virbo")
                put("plang", LanguageInstance.lang())
                put("is_first_day", service.isFirstData)
                put("anonymous_id", SensorsDataAPI.sharedInstance().anonymousId)
                if (isVip != null && isVip==true) {
                    put("is_vip", true)
                } else {
                    put("is_vip", service.isVIP())
                }
                // Overseas builds identify the account by email, all others by mobile number.
                if (FlagConstants.isOverSeas) {
                    put("login_account", service.userInfo.email)
                } else {
                    put("login_account", service.userInfo.mobile)
                }
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(superPropertiesJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one event with the given properties; in QA builds the name and JSON are logged first,
     * which helps check events without the analytics backend.
     */
    fun track(eventName: String, json: JSONObject = JSONObject()) {
        try {
            if (DebugHelper.isQABuild()) {
                AppLogger.debug(TAG, "track: $eventName, json: $json")
            }
            SensorsDataAPI.sharedInstance().track(eventName, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the SDK's install event, carrying the channel property for the user's first download.
     */
    fun trackAppInstall() {
        //用户首次的下载渠道
        try {
            val properties = JSONObject().apply {
                put("DownloadChannel", "XXX")
            }
            SensorsDataAPI.sharedInstance().trackAppInstall(properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes user profile properties keyed by the device id; the first VIP time comes from the
     * account's stored VIP creation time.
     */
    fun trackProfileSet() {
        try {
            val service = ARouter.getInstance().navigation(AccountService::class.java).instance()
            val properties = JSONObject().apply {
                put("distinct_id", DeviceHelper.getDeviceId())
                put("tid", "UA-Virbo-Android")
                put("uid", service.userInfo.uid)
                put("pid", getSensorProductId())
                put("pver", AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0")
                put("version_code", AppUtils.getTestBuildNumber(BaseApplication.instance) ?: "0")
                put("pbrand", "Acmesoft")
                put("product_use", "0")
                put("plang", LanguageInstance.lang())

                val isVip = service.isVIP()
                put("is_vip", isVip)
                // vipCreateTime holds epoch seconds as a string: it is multiplied by 1000 for
                // Date, formatted as yyyyMMdd in the device's default time zone, and those eight
                // digits are sent as a Long. A null or empty value sends 0.
                val time = service.vipCreateTime.value
                if (time != null && time.isNotEmpty()) {
                    val dateFormat = SimpleDateFormat("yyyyMMdd")
                    put(
                        "first_vip_time",
                        dateFormat.format(Date(time.toLong() * 1000)).toLong()
                    )
                } else {
                    put("first_vip_time", 0)
                }
                put("is_new_wsid", service.userInfo.is_register)
                put("is_new_cloud", service.isNewCloud)
                val cloudValue = service.cloudInfo.value
                // With no cloud info yet the level is reported as "0"; otherwise the level is sent
                // as a string.
                if (cloudValue == null) {
                    put("icloud_type", "0")
                } else {
                    put("icloud_type", cloudValue.level.toString())
                }
            }
            SensorsDataAPI.sharedInstance().profileSet(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //fireTime  秒级别的时间戳
    fun trackProfileSet(fireTime: Long) {
        try {
            val service = ARouter.getInstance().navigation(AccountService::class.java).instance()
            val properties = JSONObject().apply {
                put("distinct_id", DeviceHelper.getDeviceId())
                put("tid", "UA-Virbo-Android")
                put("uid", service.userInfo.uid)
                put("pid", getSensorProductId())
                put("pver", AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0")
                put("version_code", AppUtils.getTestBuildNumber(BaseApplication.instance) ?: "0")
                put("pbrand", "Acmesoft")
                put("product_use", "0")
                put("plang", LanguageInstance.lang())

                val isVip = service.isVIP()
                put("is_vip", isVip)
                // Same profile as trackProfileSet() except that the first VIP time comes from the
                // given seconds timestamp instead of the stored one; zero or a negative value
                // means no membership and sends 0.
                val time = fireTime

                //会员存在
                if (time > 0) {
                    val dateFormat = SimpleDateFormat("yyyyMMdd")
                    put(
                        "first_vip_time", dateFormat.format(Date(time*1000)).toLong()
                    )
                } else {
                    put("first_vip_time", 0)
                }
                put("is_new_wsid", service.userInfo.is_register)
                put("is_new_cloud", service.isNewCloud)

                val cloudValue = service.cloudInfo.value
                if (cloudValue == null) {
                    put("icloud_type", "0")
                } else {
                    put("icloud_type", cloudValue.level.toString())
                }
            }
            SensorsDataAPI.sharedInstance().profileSet(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
