/*
 * Handles errors from querying the export result by printing the stack trace, and ignores null and
 * cancellation.
 */
package com.belrofen.video.module.edit.ui.export

import java.util.concurrent.CancellationException

/**
 * 查询导出结果的异常处理
 */
class QueryResultExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        if(t == null || t is CancellationException) {
            return
        }
        t.printStackTrace()
    }
}
