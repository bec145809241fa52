/*
 * Wraps activity.saveVideo(true) as a no-argument function object so it can be passed as a
 * callback.
 */
package com.belrofen.video.module.edit.ui.export

/**
 * 调用 saveVideo(true) 的动作
 */
class SaveVideoTrueAction(
    private val activity: ExportingActivity
) : () -> Unit {

    override fun invoke() {
        activity.saveVideo(true)
    }
}
