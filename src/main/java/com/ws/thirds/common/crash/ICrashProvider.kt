package com.ws.thirds.common.crash

import android.content.Context

/**
 * A crash-reporting SDK behind CrashManager. Providers are loaded by class name, so each needs a
 * no-argument constructor.
 */
interface ICrashProvider {
    fun init(appId: String, debug: Boolean)

    fun init(context: Context, debug: Boolean)

    fun log(msg: String)

    fun report(key: String, errorMsg: String)

    fun setUserId(userId: String)

    fun test()
}
