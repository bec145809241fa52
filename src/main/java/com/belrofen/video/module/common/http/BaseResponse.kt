/*
 * Wraps a decoded HTTP reply, exposing its payload and an error derived from its code.
 */
package com.belrofen.video.module.common.http

import java.io.Serializable

data class BaseResponse<T>(
    val data: T? = null,
    val code: Int = -1,
    val msg: String? = null
) : ResponseContract, Serializable {
    override fun getOrNull(): T? = data

    /**
     * Code -1 (the default) or 0 means success; any other code, e.g. 401, yields
     * CustomHttpException(401, msg).
     */
    override fun exceptionOrNull(): Throwable? =
        if (code == SUCCEED_CODE1 || code == SUCCEED_CODE) null else CustomHttpException(code, msg)

    private companion object {
        @Deprecated("") const val SUCCEED_CODE1 = -1
        @Deprecated("") const val SUCCEED_CODE = 0
    }
}
