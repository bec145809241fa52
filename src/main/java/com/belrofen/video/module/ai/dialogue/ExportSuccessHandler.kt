/*
 * On export success, suspends while calling the success lambda with the scope's export id and the
 * project node fixed at construction.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.common.creative.ProjectNode

import exporttask.ExportScope

internal class ExportSuccessHandler(
	private val success: suspend (Long, ProjectNode) -> Unit,
	private val projectNode: ProjectNode
) : suspend (ExportScope) -> Unit {

	override suspend fun invoke(scope: ExportScope) {
		success(scope.exportId(), projectNode)
	}
}
