/*
 * Dismisses the dialog, then calls generateText again with the title, splice content and word
 * limit that the activity last stored.
 */
package com.belrofen.video.module.home.ip.ui.clip

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal class GenerateFailRetry(
    private val dialog: CommonDialog,
    private val activity: SmartMixClipActivity
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        activity.generateText(
            activity.lastTitle,
            activity.lastSpliceContent,
            activity.lastWordLimit
        )
    }
}
