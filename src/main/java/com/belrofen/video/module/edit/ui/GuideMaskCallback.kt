package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.edit.ui.guide.EditGuide5Fragment
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.belrofen.video.module.edit.ui.guide.GuideMask
import com.belrofen.video.module.edit.ui.guide.GuideStep

/**
 * The editor's last first-use guide step, once the guide's script is written: the export, shown
 * through the export guide mask.
 */
class GuideMaskCallback(private val activity: EditActivity) : GuideStep {
    private var mask: GuideMask? = EditGuide5Fragment.newInstance() as? GuideMask

    override fun onGuide() {
        GuideManager.showMask(activity)
    }

    override fun onNext() {}

    override fun setMask(viewMask: GuideMask?) {
        mask = viewMask
    }

    override fun getMask(): GuideMask? = mask
}
