/*
 * Passes an IOException from the stream to the optional error handler.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import java.io.IOException

internal suspend fun emitIpStreamError(
    onError: ((child: Throwable) -> Unit)?,
    e: IOException,
) {
    // When onError is null, the exception is dropped with no trace.
    onError?.let {
        it(e)
    }
}
