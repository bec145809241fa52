/*
 * Runs the optional finish callback when invoked. A null callback makes this a no-op.
 */
package com.belrofen.video.module.home.ip.ui.topic

class CloseFinishAction(
    private val onFinishCallback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onFinishCallback?.invoke()
    }
}
