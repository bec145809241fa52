/*
 * Closes the dialog, then opens the space-add page with the upload-material no-space entry type.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import com.belrofen.video.module.common.forwardSpaceAddPage
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal fun spaceNotEnoughUpgradeAction(
    dialog: CommonDialog,
    activity: TalkingPhotoMainActivity,
) {
    dialog.dismiss()
    // Request code 66 lets the activity recognize this page's result when it returns.
    forwardSpaceAddPage(activity, EnterType.UPLOAD_MATERIAL_NO_SPACE, 1, requestCode = 66)
}
