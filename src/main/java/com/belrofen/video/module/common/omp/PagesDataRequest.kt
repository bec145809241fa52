/*
 * Sealed choice between two page request factories; AuthPagesRequest passes its type on to
 * AuthPagesRequestFactory.
 */
package com.belrofen.video.module.common.omp

sealed class PagesDataRequest(
    val request: PagesRequestFactory,
) {
    class NormalPagesRequest : PagesDataRequest(NormalPagesRequestFactory())
    class AuthPagesRequest(val type: Int) : PagesDataRequest(AuthPagesRequestFactory(type))
}
