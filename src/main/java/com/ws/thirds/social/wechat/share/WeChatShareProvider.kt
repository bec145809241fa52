/*
 * Opens WeChat or launches a WeChat mini program for a share entity, creating a new IWXAPI for
 * shareEntity.appId on each call. open launches WeChat only while this app is in the foreground.
 * share acts only on mini-program entities: it requests the release build and then, 800 ms later
 * on the main thread, opens WeChat if the app is still in the foreground.
 */
package com.ws.thirds.social.wechat.share

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.AppManager
import com.ws.thirds.social.common.share.IShareProvider
import com.ws.thirds.social.common.share.ShareEntity

@Keep
class WeChatShareProvider : IShareProvider {

    override fun open(context: Context, shareEntity: ShareEntity): Boolean {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, shareEntity.appId)
        if (AppManager.isAppForeground()) {
            return api.openWXApp()
        }
        return false
    }

    /**
     * Returns true as soon as the request is sent, without checking the result of sendReq or the
     * delayed open. Entities that are not mini programs return false and send nothing.
     */
    override fun share(context: Context, shareEntity: ShareEntity): Boolean {
        if (shareEntity.isMiniProgram) {
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, shareEntity.appId)
            val req = WXLaunchMiniProgram.Req().apply {
                userName = shareEntity.minProgramId
                // The path is set only when miniProgramPath is non-null; a null leaves the
                // request's default.
                shareEntity.miniProgramPath?.let {
                    path = it   //小程序页面路径
                }
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            api.sendReq(req)
            // If the user has left the app within the 800 ms, WeChat is not opened again.
            Handler(Looper.getMainLooper()).postDelayed({
                if (AppManager.isAppForeground()) {
                    api.openWXApp()
                }
            }, 800)
            return true
        }
        return false
    }
}
