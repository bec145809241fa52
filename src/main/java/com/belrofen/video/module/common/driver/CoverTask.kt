/*
 * Suspending wrapper that hands every argument, including the progress callback, straight to
 * CloudHelper.coverInvoke.
 */
package com.belrofen.video.module.common.driver

internal suspend fun coverTask(
    path: String, fileId: String, parentId: String, mode: Int,
    onProgress: (Float, String, String) -> Unit,
): String {
    return CloudHelper.coverInvoke(path, fileId, parentId, mode, onProgress)
}
