/*
 * Callable action that shows the input layout, resizes the recognize layout after the visibility
 * change, and then records an inquire_business tracking step.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.view.View
import com.belrofen.video.module.common.api.Choices

internal class ShowInputAction(
    private val activity: FensaVoActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.inputLayout.visibility = View.VISIBLE
        activity.resizeRecognizeLayout()
        activity.trackStep(Choices(step = "inquire_business"))
    }
}
