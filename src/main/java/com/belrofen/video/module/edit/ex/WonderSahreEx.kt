/*
 * Runs the drive API's preview-info lookup on the default dispatcher and unwraps the response into
 * its data.
 */
package com.belrofen.video.module.edit.ex

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.VideoPreviewPlayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getVideoPreviewInfo(id: String): VideoPreviewPlayInfo {
    return withContext(Dispatchers.Default) {
        val info = CydalinDriveApi.getVideoPreviewPlayInfo(id)
        // Data is returned only when code is 0; any other result throws with the code and message.
        if (info.data != null && info.code == 0) {
            info.data!!
        } else {
            throw IllegalStateException("code ${info.code}  info = ${info.msg}")
        }
    }
}
