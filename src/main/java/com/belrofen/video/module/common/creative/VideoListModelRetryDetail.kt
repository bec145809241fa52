/*
 * Fetches a video's detail from the creative repository by ID, running the call on the IO
 * dispatcher.
 */
package com.belrofen.video.module.common.creative

import repository.CreativeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchRetryDetail(id: Long): VideoDetailNode {
    return withContext(Dispatchers.IO) {
        CreativeRepository.getInstance().getVideoDetail(id)
    }
}
