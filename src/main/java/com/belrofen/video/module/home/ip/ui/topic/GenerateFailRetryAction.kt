/*
 * Dismisses the failure dialog first and then asks the activity to generate text again, passing
 * true.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.common.widget.dialog.CommonDialog

class GenerateFailRetryAction(
    private val dialog: CommonDialog,
    private val activity: TopicResultActivity
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.generateText(true)
    }
}
