/*
 * Downloads the layer's cloud file by its file id and returns the local path; a null resource or
 * fileId throws.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.project.LayerEntity

internal suspend fun downloadPath(layerEntity: LayerEntity): String {
    return CloudHelper.download(layerEntity.resource!!.fileId!!).filePath
}
