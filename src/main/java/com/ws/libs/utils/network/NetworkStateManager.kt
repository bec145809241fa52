/*
 * Holds one process-wide EventLiveData of NetState, created lazily under a lock on first access to
 * instance.
 */
package com.ws.libs.utils.network

class NetworkStateManager private constructor() {

    //观察者
    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {

        val instance: NetworkStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }
}
