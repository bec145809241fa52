/*
 * Exposes the download-confirmation bottom sheet through the ProjectService interface, registered
 * under a route path so other modules can look it up. showVideoDownloadConfirmDialog builds the
 * dialog with the caller's permission flag and two item callbacks, then shows it on the activity's
 * support fragment manager.
 */
package com.belrofen.video.module.project.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.services.ProjectService
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.project.VideoDownloadConfirmDialog

@Route(path = "/module_project/service")
class ProjectProjectImpl: ProjectService {

    override fun showVideoDownloadConfirmDialog(
        activity: BaseActivity,
        isCheckPermission: Boolean,
        noWatermarkItemClick: () -> Unit,
        watermarkItemClick: () -> Unit
    ) {
        val dialog: BaseBottomSheetDialog = VideoDownloadConfirmDialog.newInstance(
            isCheckPermission,
            noWatermarkItemClick,
            watermarkItemClick
        )
        dialog.show(activity.supportFragmentManager, "VideoDownloadConfirmDialog")
    }

    /**
     * Empty, because the service needs no setup before its dialog method is called.
     */
    override fun init(context: Context?) {
    }
}
