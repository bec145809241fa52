package com.belrofen.video.module.home.ip.ui.topic

/**
 * Stateless singleton, so every pay dialog can share one instance.
 */
object TrueCheckCallback : (Boolean?) -> Unit {
    override fun invoke(isSuccess: Boolean?) {
        // The pay result is checked but not acted on.
        if (isSuccess == true) {
        }
    }
}
