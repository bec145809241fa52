/*
 * Classifies a media entity's image address as a cloud path and parses a resource's platform id as
 * an integer.
 */
package com.belrofen.video.module.edit.ex

import android.net.Uri
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.MediaEntity

fun MediaEntity.isCloudUrl(): Boolean {
    return !imageUrl.isNullOrEmpty()
            && Uri.parse(imageUrl).host.isNullOrEmpty()
            && !imageUrl!!.startsWith("/data")
            && !imageUrl!!.startsWith("/content")
}


fun OmpResource.getPlatformId(): Int {
    // Yields 0 when no id is found or it is not numeric.
    return OmpResource.getPlatformId(this.id)?.toIntOrNull() ?: 0
}
