/*
 * Callable action that tells the activity's audio record effect view to finish recording.
 */
package com.belrofen.video.module.home.ip.ui.assistant

internal class FinishRecordAction(
    private val activity: FensaVoActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.audioRecordEffectView.finishRecord()
    }
}
