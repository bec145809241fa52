/*
 * Forwards a drive disk-info response to an optional callback. It passes the response data only
 * when the code equals ErrorCode.ERR_OK, and null for any other code.
 */
package com.belrofen.video.module.account.api

import com.cydalin.drive.bean.DriveResponse
import com.cydalin.drive.bean.GetDiskInfoResult
import com.cydalin.drive.defined.ErrorCode

internal class UserSpaceResultDispatcher(
    private val info: DriveResponse<GetDiskInfoResult>,
    private val callback: ((GetDiskInfoResult?) -> Unit)?,
) {
    fun dispatch() {
        if (info.code != ErrorCode.ERR_OK) {
            callback?.invoke(null)
            return
        }
        callback?.invoke(info.data)
    }
}
