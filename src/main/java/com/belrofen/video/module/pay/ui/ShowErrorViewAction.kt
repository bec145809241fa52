/*
 * A function object that shows the activity's error view when invoked.
 */
package com.belrofen.video.module.pay.ui

class ShowErrorViewAction(private val activity: TalkingPhotoPayActivity) : () -> Unit {
    override fun invoke() {
        activity.showErrorView()
    }
}
