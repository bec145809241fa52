/*
 * Chooses the SKU config key for a ProActivity and stores that choice on the activity. It then
 * reads SKU data for the key from MMKV, or asks the activity to load it when nothing is cached.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.TalkingPhotoActivityResult
import com.belrofen.video.module.common.mmkv.MMKVManger

private class SkuConfigLoader(private val activity: ProActivity) {

    suspend fun loadSkuData(configKey: String) {
        var key = configKey
        try {
            val result = activity.accountService.checkActivityForResult()
            // An active signed VIP activity switches to the activity's own SKU config key
            key = if (
                result?.isValid == true
                && result.sign == 1
                && (result.vipType == 1 || result.vipType == 2)
            ) {
                activity.getActivityConfigKey(configKey)
            } else {
                // For example, a valid result with sign 1 and vipType 2 uses and stores the
                // activity key. Any other result stores null and keeps configKey.
                null
            }.also { activity.skuConfigKey = it } ?: configKey
        } catch (e: Exception) {
            // If the check throws, key is still configKey.
            activity.skuConfigKey = null
        }
        val skuData = MMKVManger.getSkuData(key)
        if (skuData == null) {
            activity.loadSkuDataByKey(key)
        } else {
            activity.initSkus(skuData)
        }
    }
}
