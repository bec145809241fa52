/*
 * Dismisses the dialog, then calls the activity's beforeSelectPhoto so photo selection starts
 * again.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import com.belrofen.video.module.common.widget.dialog.CommonDialog

internal fun faceDetectionRetryAction(
    dialog: CommonDialog,
    activity: TalkingPhotoMainActivity,
) {
    dialog.dismiss()
    activity.beforeSelectPhoto()
}
