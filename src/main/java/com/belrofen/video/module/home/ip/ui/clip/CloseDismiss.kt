/*
 * Closes the given dialog when invoked, and does nothing else.
 */
package com.belrofen.video.module.home.ip.ui.clip

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal class CloseDismiss(
    private val dialog: CommonDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
