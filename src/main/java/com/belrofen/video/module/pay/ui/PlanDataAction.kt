/*
 * Routes plan data to a screen. A VIP plan shows the view for its type, an expired plan checks the
 * expiry type, any other plan loads SKUs, and null shows the error view.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.account.BBaoPlanData

class PlanDataAction(private val itPlanData: BBaoPlanData?, private val activity: TalkingPhotoPayActivity) : () -> Unit {
    override fun invoke() {
        itPlanData?.let {
            if (it.isVip()) {
                activity.showViewByVipType(it)
            } else if (it.isVipExpired()) {
                activity.checkVipExpiredType()
            } else {
                activity.loadSkuData()
            }
        } ?: run {
            activity.showErrorView()
        }
    }
}
