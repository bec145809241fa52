/*
 * Serializable Android SKU configuration: lists of SKU descriptions per product group, single SKU
 * ids for export and the refueling bag, and toast bubble texts.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * Every field has a default, so an empty instance can be built; list fields default to empty but
 * may still be null.
 */
data class SkuData(
    val memberSku: ArrayList<SkuDescData>? = arrayListOf(),
    val cloudSpace: ArrayList<SkuDescData>? = arrayListOf(),
    val exportSkuId: Long = 0,
    val refuelingBagSkuId: Long = 0,
    val refuelingBagGoogleSkuId: String? = null,
    val refuelingBagSkuPayUrl: String? = null,
    val refuelingBagSkuList: ArrayList<SkuDescData>? = arrayListOf(),
    val avatarSkuList: ArrayList<SkuDescData>? = arrayListOf(),
    val fortyEightVIPSKU: Long? = null,
    val exportResolution: String? = null,
    val aiScriptTimes: String? = null,
    val availableTemplateCount: String? = null,
    //会员toast文案
    val timeBubbleText: String? = null,
    //avatar去摄影棚toast文案
    val avatarBubbleText: String? = null,
    //空间不足toast文案
    val spaceBubbleText: String? = null,
) : Serializable
