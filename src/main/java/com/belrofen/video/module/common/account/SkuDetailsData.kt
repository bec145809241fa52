/*
 * Holds one SKU's server fields together with store price data, and derives display strings from
 * them. Prices come either from googlePriceMicros divided by one million or from the CNY or USD
 * entry of purchase; FlagConstants.DEFAULT_FLAG and LanguageInstance.isZh() decide which.
 * originalPrice, getPricePerMinute and pricePerMonth share that source choice and floor-round to
 * two decimals when the flag is set, or to one decimal otherwise. Each of them returns "" on
 * missing or unparsable input. The name and skuName getters pick a localized entry from
 * sku_name_list and fall back to en_us when the picked entry is empty.
 */
package com.belrofen.video.module.common.account

import android.text.TextUtils
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.lang.LanguageInstance
import com.ws.thirds.pay.common.PayGoodsDetail
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

data class SkuDetailsData(
    val sku_id: Long = 0,
    var sku_name_list: SkuName? = null,
    var priceUnit: String = "",
    val purchase: PurchaseData?,
    var title: String = "",
    var desc: String = "",
    var recommendDesc: String? = null,
    var googlePrice: String? = null,
    var googlePriceMicros: Long? = null,
    var googlePriceUnit: String? = null,
    var productDetails: PayGoodsDetail? = null,
    var minutes: Int? = 0,
    var month: Int? = 1,
    var discount: String? = null,
    var averagePrice: String? = null,
    var isRecommend: Boolean? = null,
    var discountRate: Float = 1F,
    var skuLabel: String? = null,
    var tpGiftTimes: Int? = null,
    var singleExportMaxTime: Int? = null,
    var adjustId: String? = null,
    var upgradeCode: Int? = null,
    var bubbleText: String? = null,
    var ownedDesc: String? = null,
    var skuType: String? = null,
    var benefitList: List<BenefitData>? = null,
    var qrcodeUrl: String? = null,
    var featureCode: String? = null,
    var uniqueKey: String? = null
) : Serializable {
    // Currency template: the numeric part of the store price replaced by "%s"
    val currencyFormatter: String
        get() {
            // A non-empty googlePriceUnit is returned unchanged, so it must already contain the
            // "%s" placeholder.
            if (!TextUtils.isEmpty(googlePriceUnit)) return googlePriceUnit!!
            googlePrice?.let {
                return try {
                    var start = -1
                    var end = -1
                    // Scans for the first and last digit, so thousands separators and decimal
                    // points in between stay inside the number part. For example, "US$4.99" gives
                    // start 3 and end 6.
                    for (i in it.indices) {
                        if (Character.isDigit(it[i])) {
                            start = i
                            break
                        }
                    }
                    for (i in it.indices.reversed()) {
                        if (Character.isDigit(it[i])) {
                            end = i
                            break
                        }
                    }
                    // With no digit at all, start stays -1 and substring throws, which the catch
                    // turns into "%s". For "US$4.99" the unit is "4.99" and the result is "US$%s".
                    val unit = it.substring(start, end + 1)
                    it.replace(unit, "%s")
                } catch (e: Exception) {
                    "%s"
                }
            }
            return "%s"
        }

    val name: String?
        get() {
            // With the flag off only zh_cn is used, and there is no fallback even when it is null
            // or empty.
            if (!FlagConstants.DEFAULT_FLAG) {
                return sku_name_list?.zh_cn
            }
            val enUs: String? = sku_name_list?.en_us
            var result: String? = enUs
            result = when {
                LanguageInstance.isZh() -> {
                    sku_name_list?.zh_cn
                }

                LanguageInstance.isPortuguese() -> {
                    sku_name_list?.pt_br
                }

                LanguageInstance.isGerman() -> {
                    sku_name_list?.de_de
                }

                LanguageInstance.isJapan() -> {
                    sku_name_list?.ja_jp
                }

                else -> {
                    // Languages without their own branch keep the en_us value.
                    result
                }
            }
            // An empty localized name falls back to en_us, but a null one is returned as null.
            result?.let {
                if (it.isEmpty()) return enUs
            }
            return result
        }

    val originalPrice: String
        get() {
            // A rate of exactly 1 means no discount, so there is no original price to derive.
            if (discountRate.compareTo(1f) == 0) {
                return ""
            }

            val originalPrice: String? = if (FlagConstants.DEFAULT_FLAG) {
                try {
                    (googlePriceMicros?.let { (it / 1000000F).toString() } ?: price)
                } catch (e: Exception) {
                    price
                }
            } else {
                price
            }
            originalPrice?.run {
                if (TextUtils.isEmpty(originalPrice)) return ""
                return try {
                    val decimalFormat: DecimalFormat =
                        if (FlagConstants.DEFAULT_FLAG) DecimalFormat("0.##") else DecimalFormat("0.#")
                    decimalFormat.roundingMode = RoundingMode.FLOOR
                    // Undoes the discount by dividing the current price by the rate. For example,
                    // "4.99" with rate 0.5 gives 9.98, and FLOOR keeps it at "9.98" instead of
                    // rounding up.
                    return decimalFormat.format(originalPrice.toDouble() / discountRate)
                } catch (e: Exception) {
                    ""
                }
            }
            return ""
        }

    /**
     * Returns null when purchase or the chosen currency entry is missing, and callers treat that
     * as an empty result.
     */
    val price: String?
        get() =
            if (FlagConstants.DEFAULT_FLAG) {
                if (LanguageInstance.isZh()) {
                    purchase?.CNY_NULL_NULL_NULL?.price
                } else {
                    purchase?.USD_NULL_NULL_NULL?.price
                }
            } else {
                purchase?.CNY_NULL_NULL_NULL?.price
            }

    /**
     * The price is divided by oprRate first and then by minutes. For example, 9.99 with oprRate 1
     * and 100 minutes gives 0.0999, which formats as "0.09" with the flag set or "0" without it.
     */
    fun getPricePerMinute(oprRate: Float = 1F): String {
        val originalPrice: String? = if (FlagConstants.DEFAULT_FLAG) {
            try {
                (googlePriceMicros?.let { (it / 1000000F).toString() } ?: price)
            } catch (e: Exception) {
                price
            }
        } else {
            price
        }
        originalPrice?.run {
            if (TextUtils.isEmpty(originalPrice)) return ""
            // Null or zero minutes return "", so the division is never done with a zero minute
            // count.
            minutes?.let { minute ->
                if (minute == 0) return ""
                return try {
                    val decimalFormat: DecimalFormat = if (FlagConstants.DEFAULT_FLAG)
                        DecimalFormat("0.##") else DecimalFormat("0.#")
                    decimalFormat.roundingMode = RoundingMode.FLOOR
                    val price = decimalFormat.format(originalPrice.toDouble() / oprRate / minute)
                    price
                } catch (e: Exception) {
                    ""
                }
            }
        }
        return ""
    }

    // Price per month for multi-month SKUs; empty when month <= 1
    val pricePerMonth: String
        get() {
            val originalPrice: String? =
                if (FlagConstants.DEFAULT_FLAG) {
                    try {
                        (googlePriceMicros?.let { (it / 1000000F).toString() } ?: price)
                    } catch (e: Exception) {
                        price
                    }
                } else {
                    price
                }
            originalPrice?.run {
                if (TextUtils.isEmpty(originalPrice)) return ""
                // A null month also ends in "". For example, 12.00 over 3 months gives 4.0, which
                // formats as "4".
                month?.let { month ->
                    if (month <= 1) return ""
                    return try {
                        val decimalFormat: DecimalFormat =
                            if (FlagConstants.DEFAULT_FLAG) DecimalFormat("0.##") else DecimalFormat("0.#")
                        decimalFormat.roundingMode = RoundingMode.FLOOR
                        decimalFormat.format(originalPrice.toDouble() / month)
                    } catch (e: Exception) {
                        ""
                    }
                }
            }
            return ""
        }

    val skuName: String?
        get() {
            // Unlike name, this getter uses the JVM default locale, and only an exact
            // language_country pair matches. For example, zh_TW falls through to en_us.
            val locale = Locale.getDefault()
            var result = sku_name_list?.en_us
            val en = sku_name_list?.en_us
            @Suppress("MoveVariableDeclarationIntoWhen")
            val l = locale.language + "_" + locale.country
            result = when (l) {
                "zh_CN" -> {
                    sku_name_list?.zh_cn
                }

                "pt_BR" -> {
                    sku_name_list?.pt_br
                }

                "de_DE" -> {
                    sku_name_list?.de_de
                }

                "ja_JP" -> {
                    sku_name_list?.ja_jp
                }

                else -> {
                    sku_name_list?.en_us
                }
            }
            // An empty localized name falls back to en_us. A null one reaches the final return as
            // null.
            result?.let {
                return if (it.isEmpty()) en else it
            }
            return result
        }

}
