/*
 * Holds one sku's display and purchase fields as an immutable value marked java.io.Serializable.
 * Several texts pair a plain string with a CBSI18n counterpart, and every property has a default,
 * so the JVM class also gets a no-argument constructor.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * Data class equality and copy cover every constructor property, so equal skuId alone does not
 * make two instances equal. Defaults differ by field: month starts at 1, isRecommend at true, and
 * title, averagePrice and monthPriceUnit start empty rather than null.
 */
data class SkuDescData(
    val skuId: Long = 0,

    val googleSkuId: String? = null,

    val desc: String = "",

    val recommendDesc: String? = null,
    val descI18n: CBSI18n? = null,

    val price: String? = null,

    val priceUnit: String = "",
    val priceUnitI18n: CBSI18n? = null,

    val monthPriceUnit: String? = "",

    val monthPriceUnitI18n: CBSI18n? = null,

    val title: String? = "",
    val titleI18n: CBSI18n? = null,

    val skuLabel: String? = null,
    val skuLabelI18n: CBSI18n? = null,

    val payUrl: String? = null,

    val minute: Int? = null,

    val month: Int = 1,

    val discount: String = "",

    val upgradeSkuList: List<String>? = null,

    /**
     * 折合每月
     */
    val averagePrice: String? = "",

    val averagePriceI18n: CBSI18n? = null,

    /**
     * 是否标记为推荐项
     */
    val isRecommend: Boolean? = true,

    /**
     * 折扣率
     * 默认1，即无折扣
     */
    val discountRate: Float = 1F,

    val benefitList: List<BenefitData?>? = null,

    val exportResolution: String? = null,

    val aiScriptTimes: String? = null,

    val availableTemplateCount: String? = null,

    val tpGiftTimes: Int? = null,

    val singleExportMaxTime: Int? = null,

    val adjustId: String? = null,

    val scenes: List<SkuScene>? = null,

    val upgradeCode: Int? = null,

    val bubbleText: String? = null,

    val ownedDesc: String? = null,

    val skuType: String? = null,

    val qrcodeUrl: String? = null,

    val featureCode: String? = null,

    val uniqueKey: String? = null,
) : Serializable
