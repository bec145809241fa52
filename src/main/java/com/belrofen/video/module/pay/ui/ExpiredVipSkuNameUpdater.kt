/*
 * Shows the sku name after a fixed prefix in tvSkuName, and clears the text when the name is null
 * or empty.
 */
package com.belrofen.video.module.pay.ui

import android.text.TextUtils

class ExpiredVipSkuNameUpdater(private val activity: TalkingPhotoPayActivity) : (String?) -> Unit {
    override fun invoke(skuName: String?) {
        activity.binding.tvSkuName.text =
            if (TextUtils.isEmpty(skuName)) "" else "Virbo $skuName"
    }
}
