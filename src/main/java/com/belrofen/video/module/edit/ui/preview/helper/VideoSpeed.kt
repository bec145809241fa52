/*
 * Sets a resource's speed to the Rational of the requested duration over the media file's measured
 * duration, both cut to Int.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import com.cydalin.mid.base.Rational
import com.ws.libs.utils.MediaUtils

internal fun applyVideoSpeed(
    info: MediaResourceInfo,
    duration: Long,
    videoPath: String,
) {
    val myTargetDuration = duration.toInt()
    val materialDuration = MediaUtils.getMediaDuration(videoPath).toInt()
    info.speed = Rational(myTargetDuration, materialDuration)
}
