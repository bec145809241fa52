/*
 * Forwards an upload request to CydalinDriveApi.upload and returns its integer result unchanged.
 */
package com.belrofen.video.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.UploadInfo

internal fun commitUploadCode(
    id: String, isFile: Boolean, uploadInfo: UploadInfo,
): Int {
    return CydalinDriveApi.upload(id, isFile, uploadInfo)
}
