package com.belrofen.video.module.common.project

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.res.R

/** Checks, before a draft opens, that this app supports every feature the project uses. */
class ProjectFeatureHelper {
    private val feature = ProjectFeature()

    /** False, with an upgrade hint, when the project uses a feature this version lacks. */
    fun checkFeature(activity: BaseActivity, project: ProjectConfigEntity?): Boolean {
        if (project == null || feature.isSupport(project)) return true
        showToast(R.string.upgrade_new_version)
        return false
    }
}
