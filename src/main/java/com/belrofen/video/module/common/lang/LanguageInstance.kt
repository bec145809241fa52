package com.belrofen.video.module.common.lang

import android.content.Context
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.ws.libs.app.base.BaseApplication
import java.util.Locale

/**
 * The product's identity towards its servers and its language and region rules. The domestic
 * edition (isZh) speaks Chinese only; the overseas edition follows the device language among
 * the supported ones, falling back to English.
 */
object LanguageInstance {

    private val SUPPORTED = listOf("zh", "en", "ja", "de", "pt")

    class LanguageConfig {
        val locale: Locale
            get() = BaseApplication.getInstance()?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()

        /**
         * The device language code ("en", "zh", ...); with supportedOnly, one the product
         * supports, else "en".
         */
        fun getLanguage(context: Context?, supportedOnly: Boolean): String {
            val language = (context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()).language
            return if (!supportedOnly || language in SUPPORTED) language else "en"
        }
    }

    val languageConfig = LanguageConfig()

    /** Test builds use the built-in resource ids instead of the configured ones. */
    val test: Boolean get() = DebugHelper.isDebugEnv()

    fun getLocal(): Locale = languageConfig.locale

    /** The domestic (Chinese) edition. */
    fun isZh(): Boolean = !FlagConstants.isOverSeas

    /** The app language: "zh" in the domestic edition, else the device's supported language. */
    fun lang(): String = if (isZh()) "zh" else languageConfig.getLanguage(BaseApplication.appContext, true)

    /** The language code of the resource platform, e.g. "zh-CN" or "en". */
    fun ompLang(): String = if (lang() == "zh") "zh-CN" else lang()

    fun defaultLang(): String = if (isZh()) "zh-CN" else "en"

    fun isChinese(): Boolean = lang() == "zh"
    fun isEnglish(): Boolean = lang() == "en"
    fun isJapan(): Boolean = lang() == "ja"
    fun isGerman(): Boolean = lang() == "de"
    fun isPortuguese(): Boolean = lang() == "pt"

    /** region_type of the account APIs: 1 domestic, 2 overseas. */
    fun regionType(): Int = if (isZh()) 1 else 2

    /** domain_type of the account web pages. */
    fun domainType(): String = if (isZh()) "cn" else "com"

    fun isDesigner(): Boolean = DebugHelper.isDesignerMode()

    fun productId(): Int = 385
    fun productName(): String = "product_${productId()}"
    fun productTrackName(): String = if (DebugHelper.isReleaseOfficial()) productName() else "${productName()}_test"

    // Placeholder keys: the servers' real ones are not part of the code.
    fun appSecret(): String = "YOUR_APP_SECRET"
    fun appKey(): String = "YOUR_APP_KEY"
    fun timeKey(): String = "YOUR_TIME_KEY"
    fun cbsAppId(): String = "YOUR_CBS_APP_ID"
    fun cbsSign(): String = "YOUR_CBS_SIGN"
    fun payAppId(): Long = productId().toLong()
}
