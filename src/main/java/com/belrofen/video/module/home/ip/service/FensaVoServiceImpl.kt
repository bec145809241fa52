/*
 * Serves the user's IP list behind an ARouter path, passing both queries to one view model that is
 * built lazily and shared.
 */
package com.belrofen.video.module.home.ip.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.services.FensaVoService
import com.belrofen.video.module.home.ip.ui.assistant.FensaVoViewModel

@Route(path = "/module_home_ip/service/ip_assistant_service")
class FensaVoServiceImpl : FensaVoService {
    /**
     * Built on first use, then reused by both query methods.
     */
    private val fensaVoViewModel: FensaVoViewModel by lazy {
        FensaVoViewModel()
    }

    override suspend fun checkHasIp(): Boolean {
        // True only when the list is non-null and holds at least one entry; each call asks the
        // view model again.
        return !fensaVoViewModel.getUserIp().isNullOrEmpty()
    }

    override suspend fun getUserIp(): List<UserIp>? {
        return fensaVoViewModel.getUserIp()
    }

    override fun init(context: Context?) {

    }
}
