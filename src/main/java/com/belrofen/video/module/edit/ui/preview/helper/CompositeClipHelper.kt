/*
 * Builds a composite clip from a media resource description, fills it with child clips and
 * registers it with the preview edit controller. The clip comes from the controller's clip factory
 * and takes its trim range, position, angle, center and in/out animation from the
 * MediaResourceInfo. The clip's bridge is then looked up so each child clip can be attached before
 * the composite itself is added. Tracks are synced at once only when that add succeeds and the
 * caller asked for autoSync.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import app.media.MediaTimelineManager
import com.belrofen.video.module.edit.ui.preview.PreviewEditController
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import com.cydalin.mid.base.Clip
import com.cydalin.mid.base.SizeF
import com.cydalin.mid.base.TimeRange
import com.cydalin.mid.bridge.CompositeClipBridge
import com.cydalin.mid.composite.CompositeClip

object CompositeClipHelper {

    @JvmStatic
    fun add(mediaInfo: MediaResourceInfo, addClipList: List<Clip<Any>>, autoSync: Boolean) {
        val controller = PreviewEditController.getInstance()
        val factory = controller.clipFactory
        // 20 is the composite clip type
        val compositeClip = factory.createClip("", 20) as CompositeClip
        compositeClip.setTemplate(false)
        // The upper bound is the converted frame count minus one, so an endUs that converts to 100
        // frames gives TimeRange(0, 99).
        compositeClip.setTrimRange(TimeRange(0, (timeMs2Frame(mediaInfo.endUs) - 1).toLong()))
        compositeClip.position = mediaInfo.position

        // Scale is reset to 1.0 here rather than taken from mediaInfo.mScale; only angle and
        // center are copied from the resource.
        compositeClip.transformScale = SizeF(1.0, 1.0)
        compositeClip.transformAngle = mediaInfo.mAngle.toDouble()
        compositeClip.transformCenter = mediaInfo.mCenter
        //需要配置animation入场出场动画
        compositeClip.animation = mediaInfo.animationPath
        compositeClip.inAnimationTime = mediaInfo.inAnimationTime
        compositeClip.outAnimationTime = mediaInfo.outAnimationTime


        // If no CompositeClipBridge is found for the new clip's mid, the function returns without
        // attaching the children or adding the composite.
        val bridge = controller.getClipBridge(compositeClip.mid) as? CompositeClipBridge ?: return
        // Children get levels 50, 51, 52 and so on in list order.
        addClipList.forEachIndexed { index, clip ->
            clip.level = 50 + index
            //需要创建每个clip
            bridge.addClip(clip)
        }
        val success = controller.addClip(compositeClip)
        if (success && autoSync) {
            controller.syncTracksNow(false)
        }
    }

    fun timeMs2Frame(mTime: Long): Int {
        return MediaTimelineManager.getInstance().durationToFrames(mTime)
    }

}
