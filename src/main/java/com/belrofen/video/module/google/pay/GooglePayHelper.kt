package com.belrofen.video.module.google.pay

import androidx.activity.ComponentActivity
import com.belrofen.video.module.common.account.SkuDetailsData
import com.ws.thirds.pay.common.PayGoodsDetail

/**
 * Stand-in for Google Play billing, which this build has no service for: the store lists no goods,
 * every purchase ends unpaid and there is nothing to restore. The activity passed in is kept for
 * the helper's lifetime.
 */
class GooglePayHelper(private val activity: ComponentActivity) {
    fun getGoodsList(
        skuIds: List<String>,
        forceReLoad: Boolean,
        productDetailCallback: (List<PayGoodsDetail>) -> Unit
    ) {
        productDetailCallback(emptyList())
    }

    /**
     * Everything after payGoodsDetail is optional and defaults to null.
     */
    fun pay(
        payGoodsDetail: PayGoodsDetail,
        from: Int? = null,
        type: Int? = null,
        materialType: Int? = null,
        skuData: SkuDetailsData? = null,
        onResult: ((GooglePayResultEnum) -> Unit)? = null
    ) {
        onResult?.invoke(GooglePayResultEnum.CANCEL)
    }

    fun restoreOrder(flag1: Boolean = true, flag2: Boolean = true,) {

    }
}
