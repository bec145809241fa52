/*
 * Drives the WeChat Open SDK for login and web-page sharing. regToWx must run first, because it
 * creates and registers the IWXAPI that login and both shareUrl overloads go through.
 * getVXLoginToken and refreshLoginToken only build query strings. requestToken fetches each one on
 * a new thread. It answers through LiveData postValue, so observers get the token or the error on
 * the main thread.
 */
package com.ws.thirds.social.wechat.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import androidx.annotation.Keep
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.thirds.social.common.login.ILoginProvider
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import kotlin.concurrent.thread

/**
 * WeChat login and web-page share. The auth code that WXEntryActivity receives is exchanged for an
 * access token with WeChat's OAuth API; the token, or the error, is posted to LoginManager.
 */
@Keep
class WeChatLoginProvider : ILoginProvider {

    private var api: IWXAPI? = null

    override fun regToWx(context: Context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true).also { it.registerApp(APP_ID) }
    }

    override fun login(): Boolean {
        val api = api ?: return false
        if (!api.isWXAppInstalled) return false
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        }
        // True only means WeChat accepted the request; the auth code comes back separately and is
        // then handed to getVXLoginToken.
        return api.sendReq(req)
    }

    override fun getVXLoginToken(code: String) {
        requestToken("access_token?appid=$APP_ID&secret=$APP_SECRET&code=$code&grant_type=authorization_code")
    }

    override fun refreshLoginToken(token: String) {
        requestToken("refresh_token?appid=$APP_ID&grant_type=refresh_token&refresh_token=$token")
    }

    private fun requestToken(query: String) {
        thread {
            try {
                // The call blocks, which the surrounding thread allows. use closes the response,
                // and a null body becomes empty, so JSONObject throws and the catch posts the
                // error.
                val body = OkHttpClient().newCall(Request.Builder().url(OAUTH_URL + query).build())
                    .execute().use { it.body?.string().orEmpty() }
                val json = JSONObject(body)
                // WeChat answers errors as {"errcode":40029,"errmsg":"invalid code"}.
                if (json.has("errcode")) {
                    LoginManager._error.postValue(json.optString("errmsg"))
                } else {
                    // With no errcode, the whole body is parsed by Gson into VXTokenData;
                    // refreshed tokens take the same path.
                    LoginManager._vxLoginData.postValue(Gson().fromJson(body, VXTokenData::class.java))
                }
            } catch (e: Exception) {
                // Network failures and unparseable bodies post the exception message, or an empty
                // string when it has none.
                LoginManager._error.postValue(e.message.orEmpty())
            }
        }
    }

    override fun shareUrl(scene: String, url: String, title: String, description: String, localUrl: String) {
        // The local image is scaled to a THUMB_SIZE square (150 × 150) before it goes to the other
        // overload as the share thumbnail.
        val thumb = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(localUrl), THUMB_SIZE, THUMB_SIZE)
        shareUrl(scene, url, title, description, thumb)
    }

    override fun shareUrl(scene: String, url: String, title: String, description: String, bitmap: Bitmap?) {
        val message = WXMediaMessage(WXWebpageObject(url)).apply {
            this.title = title
            this.description = description
            bitmap?.let { setThumbImage(it) }
        }
        val req = SendMessageToWX.Req().apply {
            // The tag is based on the current time, so separate share requests carry different
            // transaction values.
            transaction = "webpage" + System.currentTimeMillis()
            this.message = message
            // Only SHARE_TIMELINE selects the timeline; any other scene string shares to a chat
            // session.
            this.scene = if (scene == LoginManager.SHARE_TIMELINE) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }
        // With regToWx not yet called, api is null and no request is sent.
        api?.sendReq(req)
    }

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        private const val APP_SECRET = "YOUR_WECHAT_APP_SECRET"
        private const val OAUTH_URL = "https://api.weixin.qq.com/sns/oauth2/"
        private const val THUMB_SIZE = 150
    }
}
