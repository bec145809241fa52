package com.belrofen.video.module.account.api

import com.cydalin.drive.CydalinDriveApi

internal class LogoutAction {
    fun invoke(): Int {
        // The integer result of CydalinDriveApi.logout() is returned unchanged, and the caller
        // interprets it.
        return CydalinDriveApi.logout()
    }
}
