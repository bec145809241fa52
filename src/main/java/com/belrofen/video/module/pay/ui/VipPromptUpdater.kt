package com.belrofen.video.module.pay.ui

private class VipPromptUpdater(private val activity: ProActivity) {

    suspend fun updatePrompt(priceVipType: Int?) {
        // Without a specific price VIP type, fall back to the current plan's VIP type
        val vipPrompt = if (priceVipType == null || priceVipType == 1) {
            // Uses 1 when the service, the plan info or its vip_type is null.
            activity.accountService?.bbaoPlanInfo?.value?.vip_type ?: 1
        } else {
            priceVipType
        }
        activity.setVipPrompt(vipPrompt)
    }
}
