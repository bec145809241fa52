/*
 * Builds a pay dialog for the given gas amount and SKU details and shows it on the activity's
 * fragment manager under the tag payDlg.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog

class PayDialogAction(
    private val activity: TopicResultActivity
) : (Int, SkuDetailsData) -> Unit {
    override fun invoke(gas: Int, skuDetailData: SkuDetailsData) {
        // Apart from the SKU and gas amount, the arguments are fixed: the gas-pack pay method,
        // true and 6.
        val dialog = CommonPayDialog.create(skuDetailData, gas, PayMethod.PAY_GAS_PACKT, true, 6)
        dialog.resultCallback = TrueCheckCallback
        dialog.show(activity.supportFragmentManager, "payDlg")
    }
}
