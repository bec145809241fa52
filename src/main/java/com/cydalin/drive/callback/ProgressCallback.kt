package com.cydalin.drive.callback

import com.cydalin.drive.bean.ProgressInfo

/**
 * Told how an upload or download, named by the customId it was started with, goes.
 */
interface ProgressCallback {
    fun onProgress(customId: String, progressInfo: ProgressInfo)
}
