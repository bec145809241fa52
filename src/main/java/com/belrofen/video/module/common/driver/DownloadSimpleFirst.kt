package com.belrofen.video.module.common.driver

import com.cydalin.drive.CydalinDriveApi

/**
 * Delegates directly to CydalinDriveApi.simpleDownload and returns its string result.
 */
internal fun downloadSimpleFirst(id: String, path: String, mode: Int): String {
    return CydalinDriveApi.simpleDownload(id, path, mode)
}
