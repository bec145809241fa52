/*
 * Sets the stored access token on the client, then posts whether the server reports this mobile
 * number as existing (exists == 1).
 */
package com.belrofen.video.module.account.vm

import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.common.http.RetrofitClient

internal suspend fun LoginViewModel.checkUserExits(mobile: String) {
    RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
    _userExit.postValue(accountApi.checkUserExists(mapOf(Pair("mobile",mobile))).exists == 1)
}
