/*
 * Runs a subclass's request on Dispatchers.IO and wraps the outcome in ResourcePageData. A null
 * result becomes an empty ResourceVo. A CustomHttpException becomes done = false, with its code
 * and message stored in an OmpError. Any other exception propagates to the caller.
 */
package com.belrofen.video.module.common.omp

import com.belrofen.video.module.common.http.CustomHttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class PageRequestFactory {

    abstract suspend fun request(catId: Int, pageNo: Int, pageSize: Int): ResourceVo?

    suspend fun requestPageData(catID: Int, pageNo: Int, pageSize: Int): ResourcePageData {
        return withContext(Dispatchers.IO) {
            try {
                ResourcePageData(
                    vo = request(catID, pageNo, pageSize) ?: ResourceVo()
                )
            } catch (e: CustomHttpException) {
                ResourcePageData(
                    done = false,
                    err = OmpError(e.code, e.message ?: ""),
                )
            }
        }
    }
}
