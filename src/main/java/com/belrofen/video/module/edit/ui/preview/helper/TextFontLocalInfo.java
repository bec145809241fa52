/*
 * Fixed table of font files, each with a key, a string id, an icon resource and a flag for whether
 * the file is expected in the system font folder. The lookups scan the entries in declaration
 * order and compare case-insensitively. When nothing matches, including for a null argument, they
 * fall back to RobotoRegular. getSystemFont gives the flagged file names, which TextFontManager
 * uses to pick files to copy from system/fonts.
 */
package com.belrofen.video.module.edit.ui.preview.helper;

import com.belrofen.video.module.res.R;

import java.util.ArrayList;

public enum TextFontLocalInfo
{
    //默认字体
    RobotoRegular("Roboto-Regular.ttf", "Roboto-Regular", "201", R.mipmap.app_logo_192x192, true),
    NotoSansCJKtcLight("NotoSansCJKtc-Light.otf", "NotoSansCJKtc-Light", "202", R.mipmap.app_logo_192x192, true),
    NotoSansCJKRegular("NotoSansCJK-Regular.ttc", "NotoSansCJK-Regular", "203", R.mipmap.app_logo_192x192, true),
    NotoNaskhArabicBold("NotoNaskhArabic-Bold.ttf", "NotoNaskhArabic-Bold", "204", R.mipmap.app_logo_192x192, true),
    NotoSansDevanagariUIRegular("NotoSansDevanagariUI-Regular.ttf", "NotoSansDevanagariUI-Regular", "205", R.mipmap.app_logo_192x192, true),
    /**
     * Shares its key and id with the entry above and differs only in extension, so icon lookups by
     * "NotoSansDevanagariUI-Regular" stop at the .ttf entry, while name lookups tell the two apart
     * by extension.
     */
    NotoSansDevanagariUIRegularOtf("NotoSansDevanagariUI-Regular.otf", "NotoSansDevanagariUI-Regular", "205", R.mipmap.app_logo_192x192, true),
    NotoSansThaiRegular("NotoSansThai-Regular.ttf", "NotoSansThai-Regular", "206", R.mipmap.app_logo_192x192, true),

    /**
     * Entries from here on are not flagged, so getSystemFont skips them and they are reached only
     * through the name and key lookups.
     */
    IMFePIit28P("IMFePIit28P.ttf", "IMFePIit28P", "301", R.mipmap.app_logo_192x192, false),
    IMFePIrm28P("IMFePIrm28P.ttf", "IMFePIrm28P", "302", R.mipmap.app_logo_192x192, false),
    LeckerliOneRegular("LeckerliOne-Regular.otf", "LeckerliOne-Regular", "303", R.mipmap.app_logo_192x192, false),
    OpenSansBold("OpenSans-Bold.ttf", "OpenSans-Bold", "304", R.mipmap.app_logo_192x192, false),
    OpenSansBoldItalic("OpenSans-BoldItalic.ttf", "OpenSans-BoldItalic", "305", R.mipmap.app_logo_192x192, false),
    OpenSansItalic("OpenSans-Italic.ttf", "OpenSans-Italic", "306", R.mipmap.app_logo_192x192, false),
    OpenSansRegular("OpenSans-Regular.ttf", "OpenSans-Regular", "307", R.mipmap.app_logo_192x192, false),
    YellowtailRegular("Yellowtail-Regular.otf", "Yellowtail-Regular", "308", R.mipmap.app_logo_192x192, false),
    ZCOOLXiaoWeiRegular("ZCOOLXiaoWei-Regular.ttf", "ZCOOLXiaoWei-Regular", "354", R.mipmap.app_logo_192x192, false),
    ZCOOLQingKeHuangYouRegular("ZCOOLQingKeHuangYou-Regular.ttf", "ZCOOLQingKeHuangYou-Regular", "355", R.mipmap.app_logo_192x192, false),
    ZCOOLKuaiLeRegular("ZCOOLKuaiLe-Regular.ttf", "ZCOOLKuaiLe-Regular", "356", R.mipmap.app_logo_192x192, false),
    RalewayMedium("Raleway-Medium.ttf", "Raleway-Medium", "358", R.mipmap.app_logo_192x192, false),
    MaShanZhengRegular("MaShanZheng-Regular.ttf", "MaShanZheng-Regular", "359", R.mipmap.app_logo_192x192, false),
    LongCangRegular("LongCang-Regular.ttf", "LongCang-Regular", "360", R.mipmap.app_logo_192x192, false),
    LiuJianMaoCaoRegular("LiuJianMaoCao-Regular.ttf", "LiuJianMaoCao-Regular", "361", R.mipmap.app_logo_192x192, false),
    IMFeGPrm28P("IMFeGPrm28P.ttf", "IMFeGPrm28P", "362", R.mipmap.app_logo_192x192, false),
    ;

    /**
     * Full file name with extension; name lookups match against this.
     */
    private final String mName;
    /**
     * File name without extension; TextFontManager.getDefaultFontName uses RobotoRegular's value
     * as its map key.
     */
    private final String mOnlyKey;
    private final String mId;
    private final int mIcon;
    /**
     * Selects the files TextFontManager looks for in system/fonts and copies.
     */
    private final boolean mIsSystem;

    TextFontLocalInfo(String mName, String mOnlyKey, String mId, int mIcon, boolean isSystem)
    {
        this.mName = mName;
        this.mOnlyKey = mOnlyKey;
        this.mId = mId;
        this.mIcon = mIcon;
        this.mIsSystem = isSystem;
    }

    public int getIcon()
    {
        return mIcon;
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getOnlyKey()
    {
        return mOnlyKey;
    }

    /**
     * Needs the full file name: "opensans-bold.ttf" gives "OpenSans-Bold", but "OpenSans-Bold"
     * without extension matches nothing and returns "Roboto-Regular".
     */
    public static String getOnlyKeyFromName(String name)
    {
        TextFontLocalInfo[] values = TextFontLocalInfo.values();
        for (TextFontLocalInfo value : values)
        {
            if (value.mName.equalsIgnoreCase(name))
                return value.mOnlyKey;
        }

        return RobotoRegular.mOnlyKey;
    }

    /**
     * Matches on the key, so both Devanagari entries resolve to the first one; unknown keys get
     * RobotoRegular's icon.
     */
    public static int getIconFromOnlyKey(String onlyKey)
    {
        TextFontLocalInfo[] values = TextFontLocalInfo.values();
        for (TextFontLocalInfo value : values)
        {
            if (value.mOnlyKey.equalsIgnoreCase(onlyKey))
                return value.mIcon;
        }

        return RobotoRegular.mIcon;
    }

    /**
     * For example, "Yellowtail-Regular.otf" gives "308", and an unknown name gives "201".
     */
    public static String getIdFromName(String name)
    {
        TextFontLocalInfo[] values = TextFontLocalInfo.values();
        for (TextFontLocalInfo value : values)
        {
            if (value.mName.equalsIgnoreCase(name))
                return value.mId;
        }

        return RobotoRegular.mId;
    }

    /**
     * A capacity of 10 holds the seven flagged entries without growing; their order follows
     * declaration.
     */
    public static ArrayList<String> getSystemFont() {
        TextFontLocalInfo[] values = TextFontLocalInfo.values();
        ArrayList<String> list = new ArrayList<>(10);
        for (TextFontLocalInfo value : values) {
            if (value.mIsSystem)
                list.add(value.mName);
        }
        return list;
    }
}
