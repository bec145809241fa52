/*
 * Runs an Alipay payment for an order string and reports a coarse outcome code through a callback.
 * alipay starts a new thread that calls PayTask.payV2. It then wraps the result map in a Message
 * and sends it to MyHandler on a fresh HandlerThread. MyHandler turns the result status into 0 for
 * user cancellation or 2 for any other status, including success. init, register and wechatPay do
 * nothing here.
 */
package com.ws.thirds.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.ws.thirds.pay.common.IPayProvider
import java.lang.ref.WeakReference

@Route(path = "/pay_alipay/pay_alipay_provider")
class AliPayProvider : IPayProvider {
    private val TAG = "AliPayProvider"
    companion object {
        const val SDK_PAY_FLAG = 1

        const val PAY_CANCEL = "6001" //用户取消支付
        const val PAY_QUERY_SUCCESS = "9000" //支付成功
    }

    override fun init(context: Context?) {

    }

    override fun register() {

    }


    override fun alipay(activity: Activity, orderInfo: String, function: ((Int) -> Unit)?) {
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            // payV2 returns only after the payment flow finishes, so it runs on the background
            // thread started below rather than on the caller's thread.
            val result: Map<String, String> = alipay.payV2(orderInfo, false)
            val msg = Message.obtain()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            val handlerThread = HandlerThread("alipay")
            handlerThread.start()
            val looper = handlerThread.looper
            val mHandler: Handler = MyHandler(activity, function, looper)
            mHandler.sendMessage(msg)
            // quitSafely still delivers the message already queued above before the looper stops.
            handlerThread.quitSafely()
        }
        Thread(payRunnable).start()
    }


    override fun wechatPay(
        context: Context, appId: String?, partnerId: String?, prepayId: String?,
        packageValue: String?,
        nonceStr: String?,
        timeStamp: String?,
        sign: String?,
        extra: String?
    ) {
    }


    class MyHandler(
        activity: Activity,
        val callback: ((Int) -> Unit)?,
        looper: Looper
    ) :
        Handler(looper) {
        var activityWeakReference: WeakReference<Activity>? = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // The activity is held only weakly; if it has been collected, the result is dropped
            // and the callback never runs.
            if (activityWeakReference?.get() == null) {
                return
            }
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult: PayResult = PayResult(msg.obj as Map<String, String>)

                    val resultStatus: String? = payResult.getResultStatus()

                    // 0: 用户取消，2: 其他结果
                    if (TextUtils.equals(resultStatus, PAY_CANCEL)) {
                        // The callback runs on the "alipay" HandlerThread, not the main thread, so
                        // any UI work inside it must be posted.
                        callback?.invoke(0)
                    } else {
                        callback?.invoke(2)
                    }
                }

                else -> {
                }
            }
        }
    }
}
