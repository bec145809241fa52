/*
 * Base for suspending page fetchers that must return a non-null ResourceVo, with pages of 50 items
 * unless a size is given.
 */
package com.belrofen.video.module.common.omp

abstract class PagesRequestFactory {

    abstract suspend fun request(catId: Int, pageNo: Int, pageSize: Int = 50): ResourceVo
}
