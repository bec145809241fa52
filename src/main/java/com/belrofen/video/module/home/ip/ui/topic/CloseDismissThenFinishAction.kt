/*
 * Dismisses the dialog first and then runs the optional finish callback. With a null callback,
 * only the dismissal happens.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.common.widget.dialog.CommonDialog

class CloseDismissThenFinishAction(
    private val dialog: CommonDialog,
    private val onFinishCallback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onFinishCallback?.invoke()
    }
}
