/*
 * Holds the optional invite and WeChat sections parsed from remote config.
 */
package com.belrofen.video.module.personal.ui

import java.io.Serializable

data class AICommunityConfig(
    val invite: AICommunityInviteConfig? = null,
    val wechat: AICommunityWechatConfig? = null,
) : Serializable
