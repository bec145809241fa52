/*
 * Returns the repository's detail for one project id as a ProjectNode.
 */
package com.belrofen.video.module.common.creative

import repository.CreativeRepository

internal suspend fun fetchProject(projId: Long): ProjectNode {
    return CreativeRepository.getInstance().fetchProjectDetail(projId)
}
