package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.mmkv.MMKVManger
import kotlin.coroutines.cancellation.CancellationException

private suspend fun TalkingPhotoPayActivity.loadSkuDataFor(currentSku: String) {
    // An active campaign picks its config key. An invalid one or any exception other than
    // cancellation falls back to currentSku.
    val activityResult = try {
        val data =
            accountService.checkActivityForResult()
        initTimerView(data?.activityData)
        if (data?.isValid == true) {
            val configKey = getActivityConfigKey(currentSku)
            // skuConfigKey always matches the key chosen here and is cleared on both fallbacks.
            skuConfigKey = configKey
            configKey
        } else {
            skuConfigKey = null
            currentSku
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        skuConfigKey = null
        currentSku
    }

    // Cached SKU data is used first; a cache miss loads by key.
    MMKVManger.getSkuData(activityResult)?.let {
        initSkus(it)
    } ?: run {
        loadSkuDataByKey(activityResult)
    }
}
