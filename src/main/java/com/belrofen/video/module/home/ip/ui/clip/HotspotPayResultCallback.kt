package com.belrofen.video.module.home.ip.ui.clip

internal object HotspotPayResultCallback : Function1<Boolean?, Unit> {
    /**
     * Only an explicit true enters the branch; false and null do nothing.
     */
    override fun invoke(it: Boolean?) {
        if (it == true) {
            // No action on a successful purchase
        }
    }
}
