package com.ws.libs.app.listener

import android.app.Activity

/**
 * Told by AppManager when the app's first activity starts or its last started activity stops.
 */
interface AppActiveListener {
    fun onAppBackgroundToForeground(activity: Activity)

    fun onAppForegroundToBackground(activity: Activity)
}
