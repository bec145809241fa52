/*
 * Creates a directory called name under parentId through CydalinDriveApi.createDir and returns the
 * drive response without checking it.
 */
package com.belrofen.video.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.CreateDirResult
import com.cydalin.drive.bean.DriveResponse

internal fun createDirTask(
    parentId: String, name: String,
): DriveResponse<CreateDirResult> {
    return CydalinDriveApi.createDir(parentId, name, "", true)
}
