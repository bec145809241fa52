/*
 * When invoked, dismisses the dialog first and then runs the finish callback, skipping that step
 * when the callback is null.
 */
package com.belrofen.video.module.home.ip.ui.clip

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal class CloseDismissAndFinish(
    private val dialog: CommonDialog,
    private val onFinishCallback: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        onFinishCallback?.invoke()
    }
}
