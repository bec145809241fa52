/*
 * Wraps a Boolean callback as a no-argument function that always passes true.
 */
package com.belrofen.video.module.home.ip.ui.assistant

internal class FensaVoViewModelCheckIpRedDotShowCallbackTrue(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
