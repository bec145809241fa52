package com.ws.thirds.pay.common

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A payment SDK, looked up by route. Each provider implements the method of its own channel and
 * leaves the other empty.
 */
interface IPayProvider : IProvider {
    fun register()

    /** function receives 0 when the user cancelled and 2 for any other outcome. */
    fun alipay(activity: Activity, orderInfo: String, function: ((Int) -> Unit)?)

    fun wechatPay(
        context: Context,
        appId: String?,
        partnerId: String?,
        prepayId: String?,
        packageValue: String?,
        nonceStr: String?,
        timeStamp: String?,
        extra: String?,
        sign: String?
    )
}
