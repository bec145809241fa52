/*
 * A function object that dismisses the given CommonDialog each time it is invoked.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.widget.dialog.CommonDialog

class DismissDialogAction(private val dlg: CommonDialog) : () -> Unit {
    override fun invoke() {
        dlg.dismiss()
    }
}
