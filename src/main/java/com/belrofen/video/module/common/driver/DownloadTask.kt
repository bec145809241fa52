package com.belrofen.video.module.common.driver

/**
 * Suspending pass-through to CloudHelper.downloadInvoke, returning the CloudInfo it produces.
 */
internal suspend fun downloadTask(
    id: String, isFile: Boolean, mode: Int, onProgress: (Float, String) -> Unit,
): CloudInfo {
    return CloudHelper.downloadInvoke(id, isFile, mode, onProgress)
}
