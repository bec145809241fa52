package com.ws.libs.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ws.libs.utils.NetworkUtils

/**
 * Turns connectivity broadcasts into NetState events on NetworkStateManager. The network counts as
 * up at start, and only a change from the last state posts an event.
 */
class NetworkStateReceive : BroadcastReceiver() {

    private var connected = true

    override fun onReceive(context: Context, intent: Intent) {
        val available = NetworkUtils.isNetworkAvailable(context)
        if (available != connected) {
            connected = available
            NetworkStateManager.instance.mNetworkStateCallback.value = NetState(isSuccess = available)
        }
    }
}
