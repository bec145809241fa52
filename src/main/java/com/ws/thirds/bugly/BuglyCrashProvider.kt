/*
 * Adapts ICrashProvider to the Bugly SDK: each method forwards to a single CrashReport or BuglyLog
 * call.
 */
package com.ws.thirds.bugly

import android.content.Context
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.ws.libs.app.base.BaseApplication
import com.ws.thirds.common.crash.ICrashProvider

class BuglyCrashProvider : ICrashProvider {

    private val TAG = "BuglyCrashProvider"

    /**
     * Uses the application instance from BaseApplication, not a context from the caller.
     */
    override fun init(appId: String, debug: Boolean) {
        CrashReport.initCrashReport(BaseApplication.getInstance(), appId, debug)
    }

    override fun init(context: Context, debug: Boolean) {
        CrashReport.initCrashReport(context)
    }

    override fun log(msg: String) {
        BuglyLog.i(TAG, msg)
    }

    override fun report(key: String, errorMsg: String) {
        // Key and message are joined as "key: message" into a new Throwable, so it is reported as
        // a caught exception.
        CrashReport.postCatchedException(Throwable("$key: $errorMsg"))
    }

    override fun setUserId(userId: String) {
        CrashReport.setUserId(userId)
    }

    override fun test() {
        CrashReport.testJavaCrash()
    }
}
