/*
 * A function object that cancels SmartMixClipHelper.createJob when it is set.
 */
package com.belrofen.video.module.home.ip.helper

object OnlyCreateSmartMixClipCancel : () -> Unit{
    override fun invoke() {
        SmartMixClipHelper.createJob?.cancel()
    }
}
