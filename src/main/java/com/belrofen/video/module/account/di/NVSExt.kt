/*
 * Turns the callback-based AuthManager pre-login into suspending functions that return true on
 * success and false on failure, one on BaseActivity and one on LoginActivity. The BaseActivity
 * version keeps a resumed flag and a cancelled flag, so a callback that arrives late or a second
 * time is dropped.
 */
package com.belrofen.video.module.account.di

import auth.AuthManager
import callback.PreLoginCallback
import com.belrofen.video.module.account.ui.LoginActivity
import com.belrofen.video.module.common.base.BaseActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun BaseActivity.nvePreLogin(): Boolean {
    return suspendCancellableCoroutine { continuation ->
        // Guards against resuming after cancellation or resuming twice
        var resumed = false
        var cancelled = false
        // Cancellation only sets the flag and does not stop preLogin, so a callback that arrives
        // afterwards returns early instead of resuming.
        continuation.invokeOnCancellation { cancelled = true }
        AuthManager.getInstance().preLogin(this, object : PreLoginCallback {
            override fun onPreLoginFailure(error: String?) {
                if (cancelled || resumed) return
                resumed = true
                "onPreLoginFailure  $error"
                runCatching { continuation.resume(false) }
            }

            override fun onPreLoginSuccess() {
                if (cancelled || resumed) return
                resumed = true
                runCatching { continuation.resume(true) }
            }

        })
    }

}

/**
 * Resumes on every callback with no guard, so it relies on preLogin calling back exactly once; a
 * second resume of the same continuation would throw IllegalStateException.
 */
suspend fun LoginActivity.nvePreLogin(): Boolean {
    return suspendCancellableCoroutine { continuation ->
        AuthManager.getInstance().preLogin(this, object : PreLoginCallback {
            override fun onPreLoginFailure(error: String?) {
                continuation.resume(false)
            }

            override fun onPreLoginSuccess() {
                continuation.resume(true)
            }

        })
    }
}
