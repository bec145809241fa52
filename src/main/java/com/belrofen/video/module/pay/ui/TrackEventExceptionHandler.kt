/*
 * Handles a completion throwable. Null and cancellation are ignored, and any other throwable has
 * its stack trace printed.
 */
package com.belrofen.video.module.pay.ui

import java.util.concurrent.CancellationException

class TrackEventExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (it != null) {
            if (it is CancellationException) {}
            else {
                it.printStackTrace()
            }
        }
    }
}
