/*
 * Calls getPurchased when the plan's vip_type is 2, and showVipView for any other value.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.account.BBaoPlanData

private suspend fun TalkingPhotoPayActivity.showVipViewByPlanType(it: BBaoPlanData) {
    if (it.vip_type == 2) {
        getPurchased()
    } else {
        showVipView()
    }
}
