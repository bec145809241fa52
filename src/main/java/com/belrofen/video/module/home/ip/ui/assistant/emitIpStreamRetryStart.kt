/*
 * Calls onStart only for a stream line that begins with "retry: ".
 */
package com.belrofen.video.module.home.ip.ui.assistant

internal suspend fun emitIpStreamRetryStart(
    line: String?,
    onStart: () -> Unit,
) {
    // A null line or any other prefix, including a different case or missing space, does nothing.
    line?.takeIf {
        it.startsWith("retry: ")
    }?.let {
        onStart()
    }
}
