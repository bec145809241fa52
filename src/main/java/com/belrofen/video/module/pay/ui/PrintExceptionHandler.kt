/*
 * A function object that prints the stack trace of the Throwable it receives; null input and
 * cancellation both do nothing.
 */
package com.belrofen.video.module.pay.ui

import java.util.concurrent.CancellationException

class PrintExceptionHandler : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // Cancellation is expected and not reported
        val ignoreException: Throwable? =
            if (throwable is CancellationException) {
                null
            } else {
                throwable
            }
        // The safe call turns both the null and the cancelled cases into a no-op.
        ignoreException?.printStackTrace()
    }
}
