/*
 * A guide step identified by its index into a shared list. onGuide delegates to the list entry at
 * that index, and onNext builds a step for the index after it and runs that step's onGuide.
 */
package com.belrofen.video.module.edit.ui.guide

import com.belrofen.video.module.edit.ui.EditActivity

class GuideStepImpl(
    private val activity: EditActivity,
    val index: Int,
    private val guideSteps: List<GuideStep>,
) : GuideStep {

    override fun onGuide() {
        val curGuide = guideSteps.getOrNull(index)
        curGuide?.onGuide()
    }

    override fun onNext() {
        // For the last index, the step built here points past the end, so its onGuide does
        // nothing.
        if (index in guideSteps.indices) {
            val nextGuide = GuideStepImpl(activity, index + 1, guideSteps)
            nextGuide.onGuide()
        }
    }

    private var mask: GuideMask? = null

    override fun setMask(viewMask: GuideMask?) {
        // Any mask that is not null is wrapped in GuideMaskImpl, so getMask returns the wrapper
        // rather than the caller's mask.
        mask = if (viewMask == null) null else GuideMaskImpl(viewMask, activity)
    }

    override fun getMask(): GuideMask? = mask
}
