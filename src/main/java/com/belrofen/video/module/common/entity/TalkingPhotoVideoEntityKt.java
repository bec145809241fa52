package com.belrofen.video.module.common.entity;

import com.belrofen.video.module.common.lang.LanguageInstance;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public final class TalkingPhotoVideoEntityKt {
    /**
     * Picks the config for the current language. A null entity always gives null.
     */
    @Nullable
    public static final TPVideoConfigEntity getI18nConfig(@Nullable TalkingPhotoVideoEntity talkingPhotoVideoEntity) {
        Locale locale = Locale.getDefault();
        // The app's own Chinese setting takes precedence over the device locale.
        if (LanguageInstance.INSTANCE.isZh()) {
            return talkingPhotoVideoEntity != null ? talkingPhotoVideoEntity.getZh_CN() : null;
        } else {
            // The key is language_country, so only exact pairs match. For example, de_AT or zh_TW
            // falls through to English.
            switch (locale.getLanguage() + "_" + locale.getCountry()) {
                case "zh_CN":
                    return talkingPhotoVideoEntity != null ? talkingPhotoVideoEntity.getZh_CN() : null;
                case "ja_JP":
                    return talkingPhotoVideoEntity != null ? talkingPhotoVideoEntity.getJa_JP() : null;
                case "de_DE":
                    return talkingPhotoVideoEntity != null ? talkingPhotoVideoEntity.getDe_DE() : null;
                case "pt_BR":
                    return talkingPhotoVideoEntity != null ? talkingPhotoVideoEntity.getPt_BR() : null;
                default:
                    return talkingPhotoVideoEntity != null ? talkingPhotoVideoEntity.getEn_US() : null;
            }
        }
    }
}
