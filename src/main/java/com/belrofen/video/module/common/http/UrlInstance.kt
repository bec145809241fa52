/*
 * Builds the web addresses the app opens for legal pages, help, customer service and account
 * password setup, mostly as one go.php link carrying the product id and a page code. Public get
 * functions and properties pick the page code through private helpers, each of which reads
 * isOverSeas and the current app language and falls back to a default code. Plain vals are fixed
 * once, when the object is first touched. Get functions and the getter properties rebuild their
 * URL on every call, so only those follow a later language switch.
 */
package com.belrofen.video.module.common.http

import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.lang.LanguageInstance
import com.ws.libs.app.base.BaseApplication
import java.net.URLEncoder
import java.util.Locale

/**
 * Property initializers run in declaration order on first access; id must stay above
 * overseas_customer_service_url, because getCustomServiceId returns id for unlisted languages and
 * an id declared later would still read 0 at that point.
 */
object UrlInstance {

    // 内陆地区 腾讯的客服地址
    private val internal_customer_service_url =
        "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true&qidian_ex1=68&wpaShowItemId=123&hide_titlebar=1"

    /**
     * 产品 id。
     */
    val id = LanguageInstance.productId()

    // 海外地区 联测客服地址  支持语言 联测支持的语言  英语，简体中文、德语、日语、葡萄牙语
    private val overseas_customer_service_url =
        "https://msg.appvendor.example/crm/zendesk/chatbot/virbo.html?" +
                "pid=${getCustomServiceId()}"

    /**
     * 服务条款。
     */
    fun getUSER_AGREEMENT(): String {
        // The page code comes from getCUserAgreementValue: domestic builds always get C14,
        // overseas builds get a language-specific code, e.g. overseas with language "de" gives
        // m=C11.
        return "https://cbs.appvendor.example/go.php?pid=$id&m=${getCUserAgreementValue()}"
    }

    /**
     * 隐私政策。
     */
    fun getPRIVACY_POLICY(): String {
        // Overseas builds fall through to C2 for languages other than zh, de, ja and pt, e.g.
        // English yields m=C2; domestic builds always get C15.
        return "https://cbs.appvendor.example/go.php?pid=$id&m=${getCPrivacyPolicyValue()}"
    }

    /**
     * Returns a fixed page with no product id or language parameter, unlike the go.php links.
     */
    fun getINFO_SHARING_CHECKLIST(): String {
        return INFO_SHARING_CHECKLIST
    }

    /**
     * 本地参考视频规则。
     */
    fun getLOCAL_VIDEO_RULE(): String {
        // Uses getNewLocalVideoValue; getINTERNAL_LOCAL_VIDEO_RULE keeps the code table marked
        // deprecated.
        return "https://cbs.appvendor.example/go.php?pid=$id&m=${getNewLocalVideoValue()}"
    }

    /**
     * 辟谣。
     */
    val COUNTER_RUMOR = "https://cbs.appvendor.example/go.php?pid=$id&m=c6"

    /**
     * 自定义 AI 形象引导页。
     */
    val CUSTOMIZE_AVATAR_GUIDE = "https://cbs.appvendor.example/go.php?pid=$id&m=c12"

    /**
     * 自定义 AI 形象用户如何提供真人。
     */
    val CUSTOMIZE_AVATAR_ONLINE_GUIDE = "https://cbs.appvendor.example/go.php?pid=$id&m=c16"

    /**
     * 自定义配音
     */
    val DUB_CUSTOM = "https://cbs.appvendor.example/go.php?pid=$id&m=c7"

    /**
     * 自定义AI形象
     */
    val CUSTOM_AVATAR = "https://cbs.appvendor.example/go.php?pid=$id&m=c8"

    /**
     * 真人声音定制
     */
    val HUMAN_CUSTOM = "https://cbs.appvendor.example/go.php?pid=$id&m=${getCHumanVoiceDetailsValue()}"

    /**
     * 绑定邮箱时设置密码的地址
     * @param email
     * @return
     */
    fun bindEmailPassword(email: String): String {
        // The email is URL-encoded and the current language is added to the query, so this builds
        // the same URL as resetEmailPassword.
        return "https://accounts.appvendor.example/reset?account_type=email&email=${URLEncoder.encode(email, "UTF-8")}&lang=${LanguageInstance.lang()}&app_reset=1"
    }

    /**
     * 关于我们。
     */
    fun getABOUT_US(): String {
        // Domestic builds always send C4, and overseas builds with an unlisted language such as
        // "fr" also keep C4, since getCAboutUsValue has no final else.
        return "https://cbs.appvendor.example/go.php?pid=$id&m=${getCAboutUsValue()}"
    }

    /**
     * 微信云客服跳转。
     */
    fun getWX_YUN_SERVICE(): String {
        return "https://cbs.appvendor.example/go.php?pid=$id&m=${getCCloudServiceValue()}"
    }

    // 在线客服地址
    fun getCUSTOMER_SERVICE(): String {
        // Overseas builds get the chat page whose pid was fixed from the language at first access
        // of this object, so a later language switch does not change it.
        return if (FlagConstants.DEFAULT_FLAG) {
            overseas_customer_service_url
        } else {
            internal_customer_service_url
        }
    }

    // 会员权益详情
    fun getEQUITY_DETAILS(): String {
        // Unlike most helpers, overseas builds with an unlisted language get C5 rather than the
        // domestic default C17.
        return "https://cbs.appvendor.example/go.php?pid=$id&m=${getCEquityDetailsValue()}"
    }

    // 旧版本地视频规则
    fun getINTERNAL_LOCAL_VIDEO_RULE(): String {
        // Domestic builds always get C9 here, whatever the language.
        return "https://cbs.appvendor.example/go.php?pid=$id&m=${getCLocalVideoValue()}"
    }

    // Property forms of the get functions above, as most callers read them; built on each read.
    val USER_AGREEMENT: String @JvmName("userAgreement") get() = getUSER_AGREEMENT()
    val PRIVACY_POLICY: String @JvmName("privacyPolicy") get() = getPRIVACY_POLICY()
    val ABOUT_US: String @JvmName("aboutUs") get() = getABOUT_US()
    val CUSTOMER_SERVICE: String @JvmName("customerService") get() = getCUSTOMER_SERVICE()
    val EQUITY_DETAILS: String @JvmName("equityDetails") get() = getEQUITY_DETAILS()
    val INTERNAL_LOCAL_VIDEO_RULE: String @JvmName("internalLocalVideoRule") get() = getINTERNAL_LOCAL_VIDEO_RULE()

    // 邀请有礼
    val INVITE_GIFT = "https://web.appvendor.example/h5/coupon.html"

    /** 中文 我的页面*/
    @get:JvmName("benefitAssets")
    val BENEFIT_ASSETS = "https://accounts-cn.appvendor.example/web/login_cn"
    private val MINE_PRIVACY_POLICY =
        "https://web.appvendor.example/policy-for-app.html"

    // 内陆隐私政策地址
    fun getMINE_PRIVACY_POLICY(): String {
        return MINE_PRIVACY_POLICY
    }
    // 我的页面使用
    fun getBENEFIT_ASSETS(): String {
        // The property getter was renamed to benefitAssets so this function can keep the
        // getBENEFIT_ASSETS name without a JVM signature clash.
        return BENEFIT_ASSETS
    }

    private val INFO_SHARING_CHECKLIST =
        "https://web.appvendor.example/information-sharing-checklist-for-app.html"

    /**
     * 获取关于我们
     */
    private fun getCAboutUsValue(): String {
        // Each helper starts from a default code, and isOverSeas decides whether the language
        // branches run at all. Language is compared by code only, so any zh locale, whatever its
        // region, takes the Chinese branch.
        var value = "C4"
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C9"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C14"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C19"
            } else if (getLanguage() == "pt") {
                // java.util.Locale has no Portuguese constant, hence the literal "pt" comparison.
                value = "C24"
            }
        }
        return value
    }

    /**
     * 获取微信云服务
     */
    private fun getCCloudServiceValue(): String {
        // Same shape as getCAboutUsValue, with C3 as the domestic and unmatched-language result.
        var value = "C3"
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C8"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C13"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C18"
            } else if (getLanguage() == "pt") {
                value = "C23"
            }
        }
        return value
    }

    /**
     * 获取会员权益
     */
    private fun getCEquityDetailsValue(): String {
        var value = "C17"
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C10"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C15"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C20"
            } else if (getLanguage() == "pt") {
                value = "C25"
            } else {
                value = "C5"
            }
        }
        return value
    }

    /**
     * Evaluated only once, when HUMAN_CUSTOM is initialized, so the language at first access
     * decides the code.
     */
    private fun getCHumanVoiceDetailsValue(): String {
        var value = "C26"
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C27"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C28"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C29"
            } else if (getLanguage() == "pt") {
                value = "C30"
            }
        }
        return value
    }

    @Deprecated("新版已经不用了")
    private fun getCLocalVideoValue(): String {
        var value = "C32"
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C31"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C35"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C34"
            } else if (getLanguage() == "pt") {
                value = "C33"
            }
        } else {
            // Unlike the helpers without an else, domestic builds here get C9, not the initial
            // C32; C32 is kept only for overseas builds with an unlisted language.
            value = "C9"
        }
        return value
    }

    private fun getCUserAgreementValue(): String {
        var value = "C1"
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C6"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C11"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C16"
            } else if (getLanguage() == "pt") {
                value = "C21"
            }
        } else {
            // Domestic builds are set to C14; C1 only survives for overseas builds with an
            // unlisted language.
            value = "C14"
        }
        return value
    }

    /**
     * 获取海外系统隐私政策
     */
    private fun getCPrivacyPolicyValue(): String {
        // Starts empty, but every branch below assigns a code, so the result is never empty.
        var value = ""
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C7"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C12"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C17"
            } else if (getLanguage() == "pt") {
                value = "C22"
            } else {
                value = "C2"
            }
        } else {
            value = "C15"
        }
        return value
    }

    /**
     * 获取在线客服语言  支持语言 联测支持的语言  英语，简体中文、德语、日语、葡萄牙语
     */
    private fun getCustomServiceId(): Int {
        // Selects the pid for the overseas chat page: de, ja and pt get their own ids, while any
        // other language, including zh and en, reuses the product id.
        return when (getLanguage()) {
            Locale.GERMAN.language -> {
                14822
            }

            Locale.JAPAN.language, Locale.JAPANESE.language -> {
                14821
            }

            "pt" -> {
                14823
            }
            /** other language use CN/EN **/
            else -> {
                id
            }
        }
    }

    /**
     * 获取分区域本地视频链接。
     */
    private fun getNewLocalVideoValue(): String {
        // Overseas zh, de, ja and pt get their own codes; domestic builds and other overseas
        // languages both get C37.
        var value = "C37"
        if (isOverSeas()) {
            if (getLanguage() == Locale.CHINA.language) {
                value = "C36"
            } else if (getLanguage() == Locale.GERMAN.language) {
                value = "C40"
            } else if (getLanguage() == Locale.JAPAN.language || getLanguage() == Locale.JAPANESE.language) {
                value = "C39"
            } else if (getLanguage() == "pt") {
                value = "C38"
            }
        }
        return value
    }

    /**
     * 是否为海外版
     */
    private fun isOverSeas(): Boolean {
        // The same flag decides both the page codes here and the customer-service choice in
        // getCUSTOMER_SERVICE.
        return FlagConstants.DEFAULT_FLAG
    }

    /**
     * 获取当前应用语言
     */
    private fun getLanguage(): String {
        // Read afresh on each call, so functions that build URLs on demand follow the current app
        // language.
        return LanguageInstance.languageConfig.getLanguage(BaseApplication.appContext, true)
    }

    /**
     * 重置邮箱请求
     *
     * @param email
     * @return
     */
    fun resetEmailPassword(email: String): String {
        return "https://accounts.appvendor.example/reset?account_type=email&email=${URLEncoder.encode(email, "UTF-8")}&lang=${LanguageInstance.lang()}&app_reset=1"
    }
}
