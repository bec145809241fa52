package com.belrofen.video.module.common.project

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R

/** Checks, before a project opens, that this version supports every feature the project uses. */
class ProjectFeatureHelper {
    private val feature = ProjectFeature()

    /**
     * True when [project] can be opened (or there is none to check); otherwise the user is told
     * that a newer version is needed, and false is returned.
     */
    fun checkFeature(activity: BaseActivity, project: ProjectConfigEntity?): Boolean {
        if (project == null || feature.isSupport(project)) return true
        CommonDialog.create(
            activity,
            activity.getString(R.string.project_feature_unsupported),
            activity.getString(R.string.common_i_know),
        ).apply {
            setOnYesClickListener { dismiss() }
        }.show()
        return false
    }
}
