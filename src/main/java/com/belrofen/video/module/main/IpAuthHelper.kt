/*
 * Checks whether the user has already redeemed a code and opens the redeem-code dialog if not. The
 * request runs in the activity's lifecycle scope behind a non-cancelable loading view. The
 * completion handler hides that view however the coroutine ends.
 */
package com.belrofen.video.module.main

import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.http.RetrofitClient
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.delay

object IpAuthHelper {

    fun checkAuth(act: BaseActivity) {
        act.lifecycleScope.launchSafely {
            act.showLoading(cancelable = false)
            delay(200)
            val ipAuthApi = RetrofitClient.create(IpAuthApi::class.java)
            val redeemCodeResp = ipAuthApi.redeemCodeIsExchange()
            // A user who has already redeemed gets no dialog, and loading is still hidden.
            if (redeemCodeResp.isExchanged()) {
                // 已经兑换过了
                return@launchSafely
            }
            showRedeemCodeDialog(act)
        }.invokeOnCompletion {
            act.hideLoading()
        }
    }

    private fun showRedeemCodeDialog(activity: BaseActivity) {
        RedeemCodeDialog(activity).show()
    }

}
