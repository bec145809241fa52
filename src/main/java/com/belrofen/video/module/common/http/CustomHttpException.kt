/*
 * Unchecked exception holding a server code; toString prints "[code]message", e.g. "[500]null"
 * without a message.
 */
package com.belrofen.video.module.common.http

class CustomHttpException(
    val code: Int,
    message: String? = null,
    cause: Throwable? = null
) : RuntimeException(message, cause) {
    override fun toString(): String {
        return "[$code]$message"
    }
}
