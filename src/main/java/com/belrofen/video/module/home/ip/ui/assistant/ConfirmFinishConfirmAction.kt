/*
 * Runs when the finish dialog is confirmed. It closes the dialog, stops the voice player, and then
 * asks the activity to end the session, in that order.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal class ConfirmFinishConfirmAction(
    private val dlg: CommonDialog,
    private val activity: FensaVoActivity
) : () -> Unit {
    override fun invoke() {
        dlg.dismiss()
        activity.stopVoicePlayer()
        activity.finishIp()
    }
}
