/*
 * Pairs a version string with an optional SkuData and finds a SKU description by id in one of its
 * three lists; each public lookup goes through one shared linear search.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class SkuListData(val version: String = "", val android: SkuData? = SkuData()) : Serializable {
    /**
     * Returns the first entry whose skuId matches, so with duplicates the earlier wins; a null
     * list, null android or no match yields null.
     */
    private fun getMatchSkuData(list: ArrayList<SkuDescData>?, skuId: Long): SkuDescData? {
        if (list == null) return null
        for (item in list) {
            if (item.skuId == skuId) {
                return item
            }
        }
        return null
    }

    fun getMatchCloudSkuData(skuId: Long): SkuDescData? {
        return getMatchSkuData(android?.cloudSpace, skuId)
    }

    fun getMatchMemberSkuData(skuId: Long): SkuDescData? {
        return getMatchSkuData(android?.memberSku, skuId)
    }

    fun getMatchRefuelingBagSkuData(skuId: Long): SkuDescData? {
        return getMatchSkuData(android?.refuelingBagSkuList, skuId)
    }
}
