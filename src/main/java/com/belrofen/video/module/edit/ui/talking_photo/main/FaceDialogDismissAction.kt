/*
 * Only dismisses the given dialog; it takes no other action.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal fun faceDialogDismissAction(dialog: CommonDialog) {
    dialog.dismiss()
}
