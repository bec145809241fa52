/*
 * Wraps activity.saveVideo(false) as a no-argument function object so it can be passed as a
 * callback.
 */
package com.belrofen.video.module.edit.ui.export

/**
 * 调用 saveVideo(false) 的动作
 */
class SaveVideoFalseAction(
    private val activity: ExportingActivity
) : () -> Unit {

    override fun invoke() {
        activity.saveVideo(false)
    }
}
