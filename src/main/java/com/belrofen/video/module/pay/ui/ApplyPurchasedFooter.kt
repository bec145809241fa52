/*
 * Chooses the footer text from upgradeSku: null or empty gives the subscribe note and button
 * label, and any other value gives the upgrade ones. Either way, loadSkuData runs afterwards.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R

private fun TalkingPhotoPayActivity.applyPurchasedFooter() {
    if (upgradeSku.isNullOrEmpty()) {
        binding.tvTips.text = getStr(R.string.talking_photo_note_text)
        proFooterBinding.btnPay.text = getStr(com.belrofen.video.module.res.R.string.subscribe_now)
    } else {
        binding.tvTips.text = getStr(R.string.talking_photo_upgrade_note_text)
        proFooterBinding.btnPay.text = getStr(com.belrofen.video.module.res.R.string.upgrade_now)
    }
    loadSkuData()
}
