/*
 * Asks the repository to fetch a video's detail, tolerating server codes 600015 and 601000, then
 * returns the reloaded detail; any other failure propagates and the reload is skipped.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import repository.CreativeRepository

internal suspend fun fetchResultDetail(id: Long): VideoDetailNode {
    try {
        // The fetch's return value is unused; only whether it throws matters.
        CreativeRepository.getInstance().fetchVideoDetail(id)
    } catch (e: Exception) {
        when (e) {
            is CustomHttpException -> {
                // These two codes are only logged; the detail is still reloaded below
                when (e.code) {
                    600015 -> Creative.Log.d("video result data not found:${e.code}")
                    601000 -> Creative.Log.d("video generate failure:${e.code}")
                    else -> throw e
                }
            }

            else -> throw e
        }
    }

    return CreativeRepository.getInstance().reloadVideoDetail(id)
}
