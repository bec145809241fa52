package com.ws.thirds.social.common.login

import java.io.Serializable

/**
 * 微信登录获取Access Token Data
 */
data class VXTokenData(
        /**接口调用凭证*/
        val access_token: String = "",
        /**access_token接口调用凭证超时时间*/
        val expires_in: Int = 0,
        /**用户刷新access_token*/
        val refresh_token: String = "",
        /**授权用户唯一标识*/
        val openid: String = "",
        /**用户授予的权限*/
        val scope: String = "",
        val unionid: String = ""
) : Serializable
