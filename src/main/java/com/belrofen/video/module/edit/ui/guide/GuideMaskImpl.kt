/*
 * Wraps another GuideMask together with an activity and records the step last passed to
 * onShowMask, without calling the wrapped mask.
 */
package com.belrofen.video.module.edit.ui.guide

import com.belrofen.video.module.common.base.BaseActivity

class GuideMaskImpl(
    val mask: GuideMask,
    val activity: BaseActivity,
) : GuideMask {

    private var guideStep : GuideStep? = null

    override fun onShowMask(activity: BaseActivity, guideStep: GuideStep) {
        this.guideStep = guideStep
    }

    override fun next() {

    }
}
