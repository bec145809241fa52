/*
 * Returns the ids from the repository's fetchPendingIds call unchanged.
 */
package com.belrofen.video.module.common.creative

import repository.CreativeRepository

internal suspend fun loadPendingIds(): ArrayList<Long> {
    return CreativeRepository.getInstance().fetchPendingIds()
}
