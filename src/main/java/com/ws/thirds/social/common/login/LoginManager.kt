/*
 * A singleton ILoginProvider that forwards each call to provider objects built by reflection from
 * the class names in loginPlatformList. init must run first. Until then providers is empty, every
 * forwarding call does nothing, and login returns true. Login tokens and error messages are
 * exposed as LiveData, each backed by a public mutable field.
 */
package com.ws.thirds.social.common.login

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.jvm.JvmStatic

@Route(path = "/social_common/login_wechat_manager")
object LoginManager : ILoginProvider {
    private const val TAG = "LoginManager"
    /**
     * Keyed by the fully qualified class name, so running init again replaces existing entries and
     * adds no duplicates.
     */
    private val providers: MutableMap<String, ILoginProvider> = mutableMapOf()
    private val loginPlatformList: MutableList<String> = mutableListOf(
            "com.ws.thirds.social.wechat.login.WeChatLoginProvider"
    )

    val SHARE_SESSION = "Session"
    val SHARE_TIMELINE = "Timeline"

    @JvmStatic
    fun init() {
        loginPlatformList.forEach { clazz ->
            try {
                // This needs a public no-argument constructor. A missing class or a failed cast is
                // printed and skipped, so the other providers still load.
                providers[clazz] = (Class.forName(clazz).newInstance()) as ILoginProvider
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    /** 微信登入 */
    var _vxLoginData = MutableLiveData<VXTokenData>()
    /**
     * This is a read-only view of _vxLoginData, and reassigning either var breaks that link.
     */
    var vxLoginData: LiveData<VXTokenData> = _vxLoginData

    /** 錯誤訊息 */
    var _error = MutableLiveData<String>()
    var error: LiveData<String> = _error


    /**
     * 获取token
     */
    override fun getVXLoginToken(code: String) {
        providers.forEach { it.value.getVXLoginToken(code) }
    }

    /**
     * 登录
     */
    override fun login(): Boolean {
        // The return inside the inline forEach exits login itself. Only the first provider in
        // insertion order is asked, and its result is returned.
        providers.forEach { return it.value.login() }
        return true
    }

    /**
     * 刷新token
     */
    override fun refreshLoginToken(token: String) {
        providers.forEach { it.value.refreshLoginToken(token) }
    }

    /**
     * 注册微信
     */
    override fun regToWx(context: Context) {
        providers.forEach { it.value.regToWx(context) }
    }

    /**
     * 分享
     */
    override fun shareUrl(scene: String, url: String, title: String, description: String, localUrl: String) {
        providers.forEach { it.value.shareUrl(scene, url, title, description, localUrl) }
    }

    /**
     * 分享
     */
    override fun shareUrl(scene: String, url: String, title: String, description: String, bitmap: Bitmap?) {
        providers.forEach { it.value.shareUrl(scene, url, title, description, bitmap) }
    }
}
