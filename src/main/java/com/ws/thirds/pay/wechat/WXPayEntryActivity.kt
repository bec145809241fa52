/*
 * Receives WeChat SDK callbacks and turns payment results into app events. onCreate builds an
 * IWXAPI with WeChatPayProvider.APP_ID and hands it the launching intent, and onNewIntent does the
 * same for later intents. A payment response is sent to one of three EventBus channels by its
 * error code, then the activity records itself in AppManager and closes.
 */
package com.ws.thirds.pay.wechat

import eventbus.EventBus

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.AppManager

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxAPI: IWXAPI? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxAPI = WXAPIFactory.createWXAPI(this, WeChatPayProvider.APP_ID)
        // handleIntent parses the intent and calls back onReq or onResp on this activity.
        wxAPI?.handleIntent(intent, this)
    }
    public override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the intent that is about to be
        // parsed.
        setIntent(intent)
        wxAPI?.handleIntent(intent, this)
    }

    // ** 微信支付轉態回調
    override fun onResp(resp: BaseResp) {
        // Only payment responses are handled, so any other response type leaves the activity open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Cancel and success each have their own channel, and every other code goes to the
            // error channel, which carries the raw errCode.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> EventBus.get()
                        .with<Int>("ACTION_WECHAT_PAY_RESULT_CANCEL").setValue(resp.errCode)
                BaseResp.ErrCode.ERR_OK -> EventBus.get()
                        .with<Int>("ACTION_WECHAT_PAY_RESULT_SUCCESS").setValue(resp.errCode)
                else -> EventBus.get()
                        .with<Int>("ACTION_WECHAT_PAY_RESULT_ERR").setValue(resp.errCode)
            }
            AppManager.hisShowActivity = WXPayEntryActivity::class.simpleName
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {}
}
