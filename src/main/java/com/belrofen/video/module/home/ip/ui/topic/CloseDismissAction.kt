/*
 * Closes the dialog it was given when invoked, and does nothing else.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.common.widget.dialog.CommonDialog

class CloseDismissAction(
    private val dialog: CommonDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
