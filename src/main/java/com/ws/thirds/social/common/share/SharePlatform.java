/*
 * Fixed list of share targets, each pairing an Android package name with a display name, both read
 * through getters. Constants keep their declaration order in values() and getEntries.
 */
package com.ws.thirds.social.common.share;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SharePlatform {

    TIKTOK("com.zhiliaoapp.musically", "TikTok"),
    DOUYIN("com.ss.android.ugc.aweme", "DouYin"),
    FACEBOOK("com.facebook.katana", "Facebook"),
    YOUTUBE("com.google.android.youtube", "Youtube"),
    WHATSAPP("com.whatsapp", "WhatsApp"),
    INSTAGRAM("com.instagram.android", "Instagram"),

    WECHAT("com.tencent.mm", "WeChat"),

    /**
     * Shares WECHAT's package name, so a lookup by package alone cannot tell the two apart.
     */
    WECHAT_MINI("com.tencent.mm", "WeChatMini"),
    BILIBILI("tv.danmaku.bili", "bili"),
    XIAOHONGSHU("com.xingin.xhs", "XiaoHongShu"),
    KUAISHOU("com.smile.gifmaker", "KuaiShou"),
    QQ("com.tencent.mobileqq", "QQ"),
    MORE("", "More"),
    ;

    /**
     * Built once at class load; getEntries hands back this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    SharePlatform(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    @NotNull
    private final String packageName;

    @NotNull
    private final String appName;;

    @NotNull
    public static EnumEntries<SharePlatform> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getPackageName() {
        return packageName;
    }


    @NotNull
    public final String getAppName() {
        return appName;
    }


}
