/*
 * Passes the login data to setUserInfo with the fixed tag "4".
 */
package com.belrofen.video.module.account.vm

import com.belrofen.video.module.common.account.LoginInfoData

internal suspend fun LoginViewModel.nvsLogin(loginInfoData: LoginInfoData) {
    setUserInfo(loginInfoData, "4")
}
