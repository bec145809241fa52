package com.belrofen.video.module.account.di

import com.belrofen.video.module.account.ui.LoginActivity

/**
 * The carrier's one-click sign-in on the login screen. Stand-in: the carrier SDK (auth.AuthManager and
 * its callback/core/util classes) is not in this build, so the pre-login never finds this phone's
 * number and the screen stays on the SMS-code login.
 */
object NvsLoginHelper {

    suspend fun preLogin(activity: LoginActivity): Boolean = false

    fun toNVSLogin(activity: LoginActivity) {
    }
}
