/*
 * Dismisses the generation-failure dialog when invoked and takes no other action.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.common.widget.dialog.CommonDialog

class GenerateFailDismissAction(
    private val dialog: CommonDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
