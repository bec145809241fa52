/*
 * Handles a failure by printing its stack trace and reporting false to the result callback.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import java.util.concurrent.CancellationException

class FensaVoViewModelCheckResetExceptionHandler(
    private val onResult: (Boolean) -> Unit,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e?.let {
            (it.takeIf { it !is CancellationException })?.apply {
                printStackTrace()
                onResult(false)
            }
        }
    }
}
