/*
 * Handles dismissing the finish dialog. It only closes the dialog and takes no other action.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal class ConfirmFinishDismissAction(
    private val dlg: CommonDialog
) : () -> Unit {
    override fun invoke() {
        dlg.dismiss()
    }
}
