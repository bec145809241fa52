package com.belrofen.video.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.VideoPreviewPlayInfo
import com.cydalin.drive.defined.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The drive's answer about one stored file, for the resource code. */
class ResourceApiImpl {

    /** The drive's entry of [fileId]; a CloudException with the drive's code when it has none. */
    suspend fun getCloudFileInfo(fileId: String): VideoPreviewPlayInfo? = withContext(Dispatchers.IO) {
        val response = CydalinDriveApi.getVideoPreviewPlayInfo(fileId)
        val code = response.code ?: ErrorCode.ERR_OK
        if (code != ErrorCode.ERR_OK) throw CloudException(code, "file info fail : $code")
        response.data
    }
}
