/*
 * A wrapper that only calls loadSkuData on the activity.
 */
package com.belrofen.video.module.pay.ui

private fun TalkingPhotoPayActivity.loadSkuDataAfterVipCheck() {
    loadSkuData()
}
