/*
 * Polls a video's generation progress, then fetches its result and detail and reports the outcome
 * through onVideoResult. For a positive id, createVideoProgress (given 1500) feeds cover progress
 * updates, and leading values are skipped while isCoverInProgress holds. From then on, each value
 * runs videoResult followed by videoDetail on the IO dispatcher and emits the detail. Failures
 * report with first argument 1 and successes with 2.
 */
package com.belrofen.video.module.edit.ui.export

import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.http.CustomHttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * Ids of zero or less never reach the network and throw instead.
 */
internal suspend fun ExportingActivity.queryResultBlock(id: Long) = when {
    // dropWhile only skips the leading run of in-progress values, so once one value passes, every
    // later progress value also reaches flatMapConcat.
    id > 0 -> createVideoProgress(id, 1500).onEach { updateCoverProgress(this, it) }.dropWhile { isCoverInProgress(it) }
        .flatMapConcat {
            flow {
                val node = withContext(Dispatchers.IO) {
                    try {
                        // The returned value is discarded; this call only matters through the
                        // exception it may throw.
                        Creative.api.videoResult(id)
                    } catch (ret: Exception) {
                        // Generation failures and missing result data still fall through to the detail query
                        if (ret is CustomHttpException) {
                            // Only codes 601000 and 600015 are logged and swallowed. Any other
                            // code is rethrown and handled by the catch below.
                            when (ret.code) {
                                601000, 600015 -> {
                                    when (ret.code) {
                                        601000 -> Creative.Log.d("video generate failure:${ret.code}")
                                        600015 -> Creative.Log.d("video result data not found:${ret.code}")
                                    }
                                }
                                else -> throw ret
                            }
                        } else {
                            throw ret
                        }
                    }
                    Creative.api.videoDetail(id)
                }
                emit(node)
            }.catch {
                it.message
                // The last argument is 1 only for a CustomHttpException with code 601001. Any
                // other error gives 3; for example, an IOException maps to -1, so 3.
                onVideoResult(1, id, null, null, if ((if (it is CustomHttpException) it.code else -1) == 601001) 1 else 3)
            }
        }.collectLatest {
            // collectLatest cancels a still-running handler when a newer detail arrives. A null
            // detail reports null file ids and status 1.
            onVideoResult(2, id, it?.originalVideoFileId(), it?.watermarkVideoFileId(), it?.status ?: 1)
        }

    else -> throw CustomHttpException(-1, "video result invalid id:$id")
}
