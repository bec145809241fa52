/*
 * Fans crash-reporting calls out to ICrashProvider implementations found by reflection. Either
 * init overload loads each listed class name, creates it through its no-argument constructor,
 * initialises it and stores it in providers. log, report, setUserId and test then forward to each
 * stored provider. Calls made before init therefore reach no provider.
 */
package com.ws.thirds.common.crash

import android.content.Context

object CrashManager : ICrashProvider {

    private const val TAG = "CrashManager"

    /**
     * Keyed by class name, so a second init replaces the earlier instance for that name instead of
     * adding another.
     */
    private val providers: MutableMap<String, ICrashProvider> = mutableMapOf()

    private val loginPlatformList = mutableListOf(
        "com.ws.thirds.bugly.BuglyCrashProvider",
        "com.ws.thirds.firebase.FirebaseCrashProvider",
    )

    override fun init(appId: String, debug: Boolean) {
        loginPlatformList.forEach { platform ->
            try {
                Class.forName(platform).newInstance().let {
                    val crash = it as ICrashProvider
                    crash.init(appId, debug)
                    providers[platform] = crash
                }
            } catch (e: Exception) {
                // A class absent from the build throws ClassNotFoundException and is skipped. A
                // provider whose init throws is also left out of providers.
                e.printStackTrace()
            }
        }
    }

    override fun init(context: Context, debug: Boolean) {
        loginPlatformList.forEach { platform ->
            try {
                Class.forName(platform).newInstance().let {
                    val crash = it as ICrashProvider
                    crash.init(context, debug)
                    providers[platform] = crash
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun log(msg: String) {
        providers.forEach {
            it.value.log(msg)
        }
    }

    override fun report(key: String, errorMsg: String) {
        providers.forEach {
            it.value.report(key, errorMsg)
        }
    }

    override fun setUserId(userId: String) {
        providers.forEach {
            it.value.setUserId(userId)
        }
    }

    override fun test() {
        providers.forEach {
            it.value.test()
        }
    }
}
