/*
 * Checks under Robolectric that connectivity broadcasts reach NetworkStateManager's callback only
 * when the connected state changes. broadcast sets the shadow ConnectivityManager's active network
 * to a Wi-Fi NetworkInfo, sends the connectivity action and then drains the main looper, so each
 * broadcast is handled before the next assertion. GlobalContentProvider is set up before the
 * observer is added.
 */
package com.ws.libs.utils.network

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkStateReceiveTest {

    @Suppress("DEPRECATION")
    private fun broadcast(connected: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state)
        )
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Robolectric keeps the main looper paused, so without idle() the receiver would not have
        // run when the assertions read seen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun providerStartsMonitorThatPostsOnlyChanges() {
        Robolectric.setupContentProvider(GlobalContentProvider::class.java)
        val seen = mutableListOf<Boolean>()
        NetworkStateManager.instance.mNetworkStateCallback.observeForever { seen.add(it.isSuccess) }

        broadcast(connected = true)
        // A first report of connected adds nothing to seen.
        assertEquals(emptyList<Boolean>(), seen)
        broadcast(connected = false)
        broadcast(connected = false)
        // The repeated disconnect has the same state, so only one false is recorded.
        assertEquals(listOf(false), seen)
        broadcast(connected = true)
        assertEquals(listOf(false, true), seen)
    }
}
