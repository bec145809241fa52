/*
 * Handles a failure by printing its stack trace, unless it is null or a cancellation.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import java.util.concurrent.CancellationException

class FensaVoViewModelCheckIpRedDotShowExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Cancellation is skipped because it comes from normal coroutine cancellation, which is
        // not a failure.
        e?.let {
            (it.takeIf { it !is CancellationException })?.printStackTrace()
        }
    }
}
