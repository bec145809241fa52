package com.ws.thirds.social.common.login

import android.content.Context
import android.graphics.Bitmap

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A social login SDK behind LoginManager (route /social_common/login_wechat_manager). Tokens and
 * errors are published through LoginManager's live data.
 */
interface ILoginProvider : IProvider {
    override fun init(context: Context?) {}

    fun getVXLoginToken(code: String)

    /** False when the login page could not be opened, for example with no client app installed. */
    fun login(): Boolean

    fun refreshLoginToken(token: String)

    fun regToWx(context: Context)

    fun shareUrl(scene: String, url: String, title: String, description: String, localUrl: String)

    fun shareUrl(scene: String, url: String, title: String, description: String, bitmap: Bitmap?)
}
