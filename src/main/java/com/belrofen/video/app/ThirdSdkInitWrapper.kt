/*
 * Starts the app's third-party services in one call. initSDK stores the Application, then launches
 * a main-thread coroutine that runs cloud storage, analytics tracking, login, sharing, WeChat
 * registration, crash reporting and Adjust attribution as separate async blocks, and awaits them
 * all. Regional and build flags decide which crash reporter runs and which Adjust token and
 * environment are used. initSensorData and initAdjust read the stored Application, so initSDK must
 * set it before they run.
 */
package com.belrofen.video.app

import android.app.Activity
import android.app.Application
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.app.oaid.AdjustOaidHelper
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.base.BaseActivityLifecycleCallbacks
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.services.ThirdSdkService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.TrackManger
import com.belrofen.video.module.common.utils.DeviceHelper
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.SystemUtils
import com.ws.thirds.common.crash.CrashManager
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.share.ShareManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

/**
 * Registered under this router path so callers can look up the ThirdSdkService implementation by
 * path instead of depending on this class.
 */
@Route(path = "/app/third_sdk")
class ThirdSdkInitWrapper : ThirdSdkService {
    /**
     * Only initSDK sets this; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    override fun initSDK(app: Application) {
        application = app
        // Every async child inherits Dispatchers.Main, so the blocks share the main thread and
        // interleave only where one suspends. If one block throws, the parent coroutine fails and
        // any sibling not yet finished is cancelled.
        MainScope().launch(Dispatchers.Main) {
            val cloudStorageDeferred = async {
                initCloudStorage()
            }

            val sensorDeferred = async {
                initSensorData()
            }

            val loginDeferred = async {
                LoginManager.init()
            }

            val shareDeferred = async {
                ShareManager.init()
            }

            val wxDeferred = async {
                LoginManager.regToWx(application)
            }

            val crashStrategyDeferred = async {
                if (FlagConstants.isOverSeas) {
                    initFirebase(app)
                    CrashManager.log("initFirebase")
                } else {
                    initBugly()
                }
            }

            val adjustDeferred = async {
                initAdjust()
                AdjustOaidHelper.getOaid(application, false)
            }

            // The awaits only wait for completion, and no result is used. The cloud storage block
            // completes as soon as its IO job is launched, not when the drive is ready.
            cloudStorageDeferred.await()
            sensorDeferred.await()
            loginDeferred.await()
            shareDeferred.await()
            wxDeferred.await()
            crashStrategyDeferred.await()
            adjustDeferred.await()
        }
    }

    override fun init(context: Context?) {
    }

    private fun initFirebase(application: Application) {
        CrashManager.init(application, false)
    }

    private fun initBugly() {
        // Only an official release build uses the release key; every other build reports under the
        // debug key.
        val appKey = if (DebugHelper.isReleaseOfficial()) {
            "BUGLY_APP_ID_RELEASE"
        } else {
            "BUGLY_APP_ID_DEBUG"
        }
        CrashManager.init(appKey, false)
    }

    private fun initSensorData() {
        TrackManger.init(application, false)
        TrackManger.trackAppInstall()
        TrackCommon.appLaunch(SystemUtils.systemModel, SystemUtils.systemVersion)

    }

    private fun initCloudStorage() {
        // Runs in its own IO scope, outside the caller's coroutine, so initCloudStorage returns at
        // once and failures here never reach initSDK.
        CoroutineScope(Dispatchers.IO).launch {
            val logPath = File(AppFileProvider.get(FolderName.CloudStorageLog) + File.separator + "log.text")
            // Makes sure the log file exists before its path is handed to the drive library.
            if (!logPath.exists()) {
                logPath.createNewFile()
            }
            CydalinDriveApi.initLog(5, logPath.path)
            CydalinDriveApi.setCacheDir(AppFileProvider.get(FolderName.CloudStorage))
            // The app version falls back to "1.0.0" when AppUtils returns null.
            CydalinDriveApi.init(
                LanguageInstance.productId(),
                LanguageInstance.productName(),
                AppUtils.getAppVersion(BaseApplication.getInstance()) ?: "1.0.0",
                DeviceHelper.getDeviceId(),
                60000
            )
        }
    }


    private fun initAdjust() {
        // Any exception inside is printed and skips the rest of Adjust setup, which leaves the
        // lifecycle callbacks unregistered. This includes the NullPointerException from
        // isOverSeas!! when the flag is null.
        try {
            //初始化获取oaid
            AdjustOaidHelper.readOaid(application)

            // Adjust app token, chosen by region.
            val adjustAppToken = if (FlagConstants.isOverSeas!!) {
                "ADJUST_APP_TOKEN_OVERSEAS"
            } else {
                "ADJUST_APP_TOKEN_DOMESTIC"
            }


            // Adjust environment.
            val environment: String = if (DebugHelper.isReleaseOfficial()) {
                // Only official release builds report to production; all others go to the sandbox.
                AdjustConfig.ENVIRONMENT_PRODUCTION
            } else {
                AdjustConfig.ENVIRONMENT_SANDBOX
            }
            val adjustConfig = AdjustConfig(application, adjustAppToken, environment)
            adjustConfig.setLogLevel(LogLevel.VERBOSE)
            // The China URL strategy applies whatever the region flag that picked the token.
            adjustConfig.setUrlStrategy(AdjustConfig.URL_STRATEGY_CHINA)
            Adjust.onCreate(adjustConfig)
            // Registered after Adjust.onCreate, so each later activity resume and pause is
            // forwarded to Adjust. Each forward catches its own exception, so lifecycle dispatch
            // carries on.
            application.registerActivityLifecycleCallbacks(object : BaseActivityLifecycleCallbacks() {
                override fun onActivityResumed(activity: Activity) {
                    try {
                        Adjust.onResume()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    try {
                        Adjust.onPause()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
