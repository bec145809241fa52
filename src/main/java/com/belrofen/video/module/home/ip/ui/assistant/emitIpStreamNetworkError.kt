/*
 * Reports an HTTP response's status code and message to onNetworkError.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import okhttp3.Response

internal suspend fun emitIpStreamNetworkError(
    onNetworkError: (code: Int, msg: String?) -> Unit,
    response: Response,
) {
    onNetworkError(
        response.code,
        response.message,
    )
}
