/*
 * Enumerates home tools, each with a title fetched through getStr once when the enum class
 * initializes, a drawable icon, and a mutable red-dot flag held on the single enum constant and so
 * seen by every user of it.
 */
package com.belrofen.video.module.home.ip.entity

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R

enum class IpHomeToolType(
    val title: String,
    val icon: Int,
    var showRedDot: Boolean = false
) {
    FreedomCreate(getStr(R.string.home_freedom_create), R.drawable.ic_home_freedom_create),
    Avatar(getStr(R.string.home_avatar_entry), R.drawable.ic_home_avatar),
    TalkingPhoto(getStr(R.string.talking_photo_home_title), R.drawable.ic_home_talking_photo),
    SmartMixClip(getStr(R.string.smart_mix_clip_title), R.drawable.ic_smart_mix_clip),
    VideoTranslate(getStr(R.string.home_video_translate), R.drawable.ic_home_video_translate),
    FensaVo(getStr(R.string.account_ip_title), R.drawable.ic_ip_assistant)
}
