/*
 * Deletes a video's drive file and its repository record, returning only after both finish; an
 * empty file id skips the drive deletion.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import com.cydalin.drive.CydalinDriveApi
import repository.CreativeRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import drive.DriveErrorCode

/**
 * Deletes the drive file (if any) and the video record in parallel.
 */
internal suspend fun removeVideoFiles(fileId: String, id: Long) = coroutineScope {
    if (fileId.isNotEmpty()) {
        launch {
            if (CydalinDriveApi.deleteFile(fileId) != DriveErrorCode.SUCCESS.code) {
                // A failed drive deletion fails the whole scope, cancelling the record deletion if
                // it is still running, and is rethrown to the caller.
                throw CustomHttpException(-1, "delete video file failure:${fileId}")
            }
        }
    }

    launch {
        CreativeRepository.getInstance().deleteVideoRecord(id)
    }
}
