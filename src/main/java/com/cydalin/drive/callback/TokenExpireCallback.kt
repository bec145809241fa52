package com.cydalin.drive.callback

/**
 * Told when the drive's login token has expired.
 */
interface TokenExpireCallback {
    fun onTokenExpire()
}
