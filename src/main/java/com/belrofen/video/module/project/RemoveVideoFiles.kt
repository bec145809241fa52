/*
 * Deletes a video's drive file when a file id is given, then asks the creative service to remove
 * the video record and returns that result.
 */
package com.belrofen.video.module.project

import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.http.CustomHttpException
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode

@Throws(Exception::class)
internal suspend inline fun removeVideoFiles(fileID: String, id: Long): Any? {
    // An empty file id skips the drive call. A failed deletion throws before the record removal is
    // requested.
    if (fileID.isNotEmpty()) {
        val code = CydalinDriveApi.deleteFile(fileID)
        if (code != ErrorCode.ERR_OK) {
            throw CustomHttpException(-1, "delete video file failure:$fileID")
        }
    }
    return Creative.api.videoRemove(id)
}
