/*
 * Receives WeChat's callback for a login request. The activity creates an IWXAPI for
 * WeChatLoginProvider.APP_ID and passes it each incoming intent; the SDK then calls back onResp.
 * On success it reads the auth code, marks the login as started in LoginManager and asks
 * LoginManager to exchange the code. A cancel or a denial shows a failure toast, and every outcome
 * closes the activity.
 */
package com.ws.thirds.social.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.base.BaseApplication
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import com.ws.thirds.social.wechat.login.WeChatLoginProvider

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxAPI: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxAPI = WXAPIFactory.createWXAPI(this, WeChatLoginProvider.APP_ID).also {
            // The launch intent is handled right after creation, so its response is dispatched to
            // this handler.
            it?.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)

        // setIntent is needed because onResp parses intent.extras. Without it, the old launch
        // intent would be read instead of the new one.
        setIntent(intent)
        wxAPI?.handleIntent(intent, this)
    }

    /**
     * 请求回调
     */
    override fun onReq(req: BaseReq?) {}

    /**
     * 结果回调
     */
    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Toast.makeText(BaseApplication.instance, getString(R.string.login_fail), Toast.LENGTH_SHORT).show()
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                // The auth response is rebuilt from the current intent's extras rather than taken
                // from resp.
                val authResp = SendAuth.Resp(intent.extras)
                // finish only schedules the close, so the LoginManager calls below still run.
                finish()
                //监控 登录必须的授权
                LoginManager._vxLoginData.value = VXTokenData("start")
                // 获取openID，token等
                LoginManager.getVXLoginToken(authResp.code)
            }
            else -> finish()
        }
    }
}
