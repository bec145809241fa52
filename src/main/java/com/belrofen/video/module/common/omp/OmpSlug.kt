/*
 * Supplies slug and flag strings adjusted to the current language and region. Most getters run a
 * fixed private base value through getLangSlug on every read, so the result follows whatever
 * language is set when it is read. The talking-photo getters instead choose between base values
 * using FlagConstants.isOverSeas, and the voice getter also checks LanguageInstance. Nothing is
 * cached, so a language or region change shows up on the next access.
 */
package com.belrofen.video.module.common.omp

import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.lang.getLangSlug

object OmpSlug {
    private const val SLUG_MAIN_TEMPLATE = "component_template"
    private const val SLUG_VERTICAL_VEDIO = "default_component_template_vertical_component_template"
    private const val SLUG_HORIZONTAL_VEDIO = "default_component_template_horizontal_component_template"
    private const val SLUG_VERTICAL_VEDIO_DETAIL = "defualt_component_template_vertical"
    private const val SLUG_HORIZONTAL_VEDIO_DETAIL = "defualt_component_template_horizontal"
    private const val SLUG_DEFAULT_MAIN_TEMPLATE = "default_component_template"

    //数字人
    private const val SLUG_TALKINGPHOTO = "talkingphoto_voice"
    private const val SLUG_TALKINGPHOTO_OVERSEA = "talkingphoto_voice_en"
    private const val FLAG_HORIZONTAL_TEMPLATE = "horizontal_component_template"
    private const val FLAG_VERTICAL_TEMPLATE = "vertical_component_template"

    // 搜索首页推荐 search_recommend_slug
    private const val SLUG_SEARCH_RECOMMEND = "discovery_component_template"

    // 首推模式
    private const val SLUG_MOBILE_HYBRID = "mobile_hybrid"

    private const val SLUG_MOBILE_HYBRID_POPULAR="mobile_hybrid_popular"

    private const val SLUG_MOBILE_HYBRID_POPULAR_VERTICAL="mobile_hybrid_popular_vertical"

    private const val SLUG_POPULAR_VERTICAL_COMPONENT_TEMPLATE="popular_vertical_component_template"

    private const val SLUG_TALKINGPHOTO_VOICE = "talkingphoto_chinese_version_voice"

    private const val SLUG_TALKINGPHOTO_VOICE_OVERSEA = "talkingphoto_international_version_voice"
    // slug数字人声音选择版本
    val slugTalkingPhotoVoice: String
        get() {
            // Overseas with a non-Chinese language returns the international voice slug,
            // language-mapped unless the language is English. Every other case returns the
            // Chinese-version slug. For example, overseas plus English returns the international
            // slug unchanged.
            return if (FlagConstants.isOverSeas
                && !LanguageInstance.isChinese()
            ) {
                // English skips getLangSlug and keeps the base string as it is.
                if (LanguageInstance.isEnglish()) {
                    "talkingphoto_international_version_voice"
                } else {
                    "talkingphoto_international_version_voice".getLangSlug()
                }

            } else {
                "talkingphoto_chinese_version_voice"
            }
        }
    /**
     * Computed again on each read, so switching language changes the value returned next time.
     */
    val slugVerticalVideo: String
        get() {
            return SLUG_VERTICAL_VEDIO.getLangSlug()
        }
    val slugHorizontalVideo: String
        get() {
            return SLUG_HORIZONTAL_VEDIO.getLangSlug()
        }
    val slugMaiTemplate: String
        get() {
            return SLUG_MAIN_TEMPLATE.getLangSlug()
        }

    val slugVerticalVideoDetail: String
        get() {
            return SLUG_VERTICAL_VEDIO_DETAIL.getLangSlug()
        }
    val slugHorizontalVideoDetail: String
        get() {
            return SLUG_HORIZONTAL_VEDIO_DETAIL.getLangSlug()
        }
    val slugDefaultMainTemplate: String
        get() {
            return SLUG_DEFAULT_MAIN_TEMPLATE.getLangSlug()
        }

    /**
     * The template flags go through the same language mapping as the slugs.
     */
    val flagHorizontalTemplate: String
        get() {
            return FLAG_HORIZONTAL_TEMPLATE.getLangSlug()
        }
    val flagVerticalTemplate: String
        get() {
            return FLAG_VERTICAL_TEMPLATE.getLangSlug()
        }

    /**
     * Chosen by region only; unlike the voice getter, language plays no part here.
     */
    val slugTalkingPhoto: String
        get() {
            return if (FlagConstants.isOverSeas) SLUG_TALKINGPHOTO_OVERSEA else SLUG_TALKINGPHOTO
        }


    val slugSearchRecommend: String
        get() {
            return SLUG_SEARCH_RECOMMEND.getLangSlug()
        }

    /**
     * Each hybrid variant (plain, popular, popular vertical) maps its own base value
     * independently.
     */
    val slugMobileHybrid: String
        get() {
            return SLUG_MOBILE_HYBRID.getLangSlug()
        }

    val slugMobileHybridPopular : String
        get() {
            return SLUG_MOBILE_HYBRID_POPULAR.getLangSlug()
        }

    val slugMobileHybridPopularVertical : String
        get() {
            return SLUG_MOBILE_HYBRID_POPULAR_VERTICAL.getLangSlug()
        }

    /**
     * Uses the same per-read language mapping as the getters above.
     */
    val slugPopularVerticalComponentTemplate : String
        get() {
            return SLUG_POPULAR_VERTICAL_COMPONENT_TEMPLATE.getLangSlug()
        }
}
