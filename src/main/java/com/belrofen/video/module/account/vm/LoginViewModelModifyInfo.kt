/*
 * Sets the stored access token, sends the new nickname as a JSON body, and posts "ok" once the
 * request returns without throwing.
 */
package com.belrofen.video.module.account.vm

import com.google.gson.JsonObject
import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.common.http.RetrofitClient

internal suspend fun LoginViewModel.modifyInfo(nickname: String){
    RetrofitClient.setToken(AccountModel.instance.userInfo.access_token)
    accountApi.modifyInfo(JsonObject().apply { addProperty("nickname",nickname) })
    _modifyInfoState.postValue("ok")
}
