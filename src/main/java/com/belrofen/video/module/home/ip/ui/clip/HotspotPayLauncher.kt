/*
 * Builds a pay dialog from the chosen SKU and pay method, marked with the gas-packet pay type. It
 * then attaches the shared HotspotPayResultCallback and shows the dialog through the activity's
 * fragment manager under the tag payDlg.
 */
package com.belrofen.video.module.home.ip.ui.clip

import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog

internal class HotspotPayLauncher(
    private val activity: SmartMixClipActivity
) : Function2<Int, SkuDetailsData, Unit> {
    override fun invoke(payMethod: Int, skuDetailData: SkuDetailsData) {
        val dialog = CommonPayDialog.create(
            skuDetailData,
            payMethod,
            PayMethod.PAY_GAS_PACKT,
            true,
            6
        )
        dialog.resultCallback = HotspotPayResultCallback
        dialog.show(activity.supportFragmentManager, "payDlg")
    }
}
