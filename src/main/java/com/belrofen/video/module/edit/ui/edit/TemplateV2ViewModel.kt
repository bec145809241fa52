/*
 * Exposes user IP info and a title pair as LiveData; getUserIpInfo fetches the IP list through a
 * Retrofit service in viewModelScope.
 */
package com.belrofen.video.module.edit.ui.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.api.FensaVoApi
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.http.RetrofitClient
import com.xiaocydx.sample.launchSafely

class TemplateV2ViewModel : ViewModel() {

    val userIpLiveData = MutableLiveData<UserIp>()
    val templateV2TitleLiveData = MutableLiveData<Pair<String, String>>()

    fun getUserIpInfo() {
        viewModelScope.launchSafely {
            val api = RetrofitClient.create(FensaVoApi::class.java)
            val userIps = api.getUserIp().body()
            // Only the first entry is published; a null body or an empty list leaves the LiveData
            // untouched.
            userIps?.getOrNull(0)?.let {
                userIpLiveData.value = it
            }
        }
    }

}
