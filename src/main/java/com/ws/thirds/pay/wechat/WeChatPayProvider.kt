/*
 * Implements IPayProvider for WeChat and is registered under an ARouter route. Only wechatPay does
 * any work: it copies the order fields into a PayReq and sends it through a new IWXAPI. init,
 * register and alipay are empty. The result arrives later in WXPayEntryActivity.onResp.
 */
package com.ws.thirds.pay.wechat

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.thirds.pay.common.IPayProvider

@Route(path = "/pay_wechat/pay_wechat_provider")
class WeChatPayProvider : IPayProvider {
    private val TAG = "WeChatPayProvider"
    override fun init(context: Context?) {
    }

    override fun register() {
    }

    override fun alipay(activity: Activity, orderInfo: String, function: ((Int) -> Unit)?) {

    }

    override fun wechatPay(context: Context, appId: String?, partnerId: String?, prepayId: String?, packageValue: String?, nonceStr: String?, timeStamp: String?, extra: String?, sign: String?) {
        // The arguments are copied into the matching PayReq fields unchanged, and nulls pass
        // through.
        val req = PayReq().apply {
            this.appId = appId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.packageValue = packageValue
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
        }
        // The return value of sendReq is ignored, so the outcome is known only from the callback.
        WXAPIFactory.createWXAPI(context, null)?.sendReq(req)
    }

    companion object {
        /**
         * WXPayEntryActivity reads this id when it creates the API that parses payment callbacks.
         */
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
