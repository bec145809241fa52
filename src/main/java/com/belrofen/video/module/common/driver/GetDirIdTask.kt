/*
 * Resolves a folder id from the product root, then calls CloudHelper.getOrCreateDir for "Bobao"
 * and for dirName beneath it.
 */
package com.belrofen.video.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.GetProductRootFileIDResult

internal fun getDirIdTask(
    dirName: String,
): String {
    val rootFileResponse = CydalinDriveApi.getProductRootFileId()
    // A null response body or file_id throws IllegalStateException.
    val productRootFileId =
        (rootFileResponse.data as GetProductRootFileIDResult?)?.file_id
            ?: throw IllegalStateException("ProductRootFile must not be null")

    // The inner call runs first, so dirName is resolved under the "Bobao" result.
    return CloudHelper.getOrCreateDir(CloudHelper.getOrCreateDir(productRootFileId, "Bobao"), dirName)
}
