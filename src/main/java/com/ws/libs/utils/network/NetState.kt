package com.ws.libs.utils.network

/**
 * The network state NetworkStateReceive hands to NetworkStateManager: isSuccess is true when a
 * connection is up.
 */
data class NetState(val isSuccess: Boolean = true)
