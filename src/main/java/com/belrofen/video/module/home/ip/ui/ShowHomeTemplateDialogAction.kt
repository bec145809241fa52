/*
 * Starts video creation from the home screen by showing loading and then running either the guide
 * flow or the default template, each in a coroutine on the fragment's lifecycle scope.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

class ShowHomeTemplateDialogAction(
    private val fragment: MainHomeIpFragment,
    private val isVertical: Boolean
) : () -> Unit {
    override fun invoke() {
        GuideManager.setFirstCreateVideoFromHome(true)
        fragment.showLoading()
        if (GuideManager.isShowGuide) {
            fragment.lifecycleScope.launchSafely {
                fragment.loadGuideAndOpen(isVertical)
            }.invokeOnCompletion {
                // Cancellation is not treated as failure; a real guide failure clears the home
                // flag, skips the guide, records that, then shows the default template instead.
                if (it != null && it !is CancellationException) {
                    GuideManager.setFirstCreateVideoFromHome(false)
                    GuideManager.skip()
                    TrackCommon.newUserGuide(false)
                    fragment.lifecycleScope.launchSafely {
                        fragment.showDefaultTemplate(isVertical)
                    }.invokeOnCompletion {
                        // Loading is hidden here only when the fallback also fails; on success
                        // this code leaves it showing.
                        if (it != null && it !is CancellationException) {
                            fragment.hideLoading()
                        }
                    }
                }
            }
        } else {
            fragment.lifecycleScope.launchSafely {
                fragment.openDefaultTemplate(isVertical)
            }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    fragment.hideLoading()
                }
            }
        }
    }
}
