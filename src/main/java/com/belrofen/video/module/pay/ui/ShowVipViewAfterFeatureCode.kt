/*
 * A wrapper that only calls showVipView on the activity.
 */
package com.belrofen.video.module.pay.ui

private fun TalkingPhotoPayActivity.showVipViewAfterFeatureCode() {
    showVipView()
}
