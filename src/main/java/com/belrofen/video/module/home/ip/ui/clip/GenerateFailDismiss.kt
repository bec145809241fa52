/*
 * Dismisses the given dialog when invoked, as a no-argument function value.
 */
package com.belrofen.video.module.home.ip.ui.clip

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal class GenerateFailDismiss(
    private val dialog: CommonDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
