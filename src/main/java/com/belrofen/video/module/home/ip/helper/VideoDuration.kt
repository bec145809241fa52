/*
 * Divides the duration MediaUtils reports by 1000, so 2500 gives 2.5.
 */
package com.belrofen.video.module.home.ip.helper

import com.ws.libs.utils.MediaUtils

internal fun videoDuration(path: String): Float {
    return MediaUtils.getMediaDuration(path) / 1000f
}
