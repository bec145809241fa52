package com.belrofen.video.module.common.driver

import com.cydalin.drive.CydalinDriveApi

/**
 * Identical to downloadSimpleFirst: delegates to CydalinDriveApi.simpleDownload, returning its
 * string.
 */
internal fun downloadSimpleSecond(id: String, path: String, mode: Int): String {
    return CydalinDriveApi.simpleDownload(id, path, mode)
}
