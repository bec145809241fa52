package com.ws.libs.app.listener

/**
 * Told by AppManager once the last tracked activity is destroyed.
 */
interface AppQuitListener {
    fun onQuit()
}
