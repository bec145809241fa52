/*
 * Handles a voice-match result before export. An unmatched result calls noMatchVoice and stops
 * there. A matched result starts an export of the project with the matched voice. The failure and
 * success lambdas are wrapped in ExportFailureHandler and ExportSuccessHandler, so the exporter
 * reports its outcome back through them.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.edit.ui.edit.save.ProjectSaveHelper

import com.belrofen.video.module.edit.ui.edit.ExportParams
import exportconfig.VoiceMatchResult

internal class CreateAndExportProjectCallback(
	private val noMatchVoice: () -> Unit,
	private val projectHelper: ProjectSaveHelper,
	private val project: ProjectConfigEntity,
	private val projectNode: ProjectNode,
	private val processor: AiDialogueTaskProcessor,
	private val failure: (Throwable) -> Unit,
	private val success: suspend (Long, ProjectNode) -> Unit
) : (VoiceMatchResult) -> Unit {

	override fun invoke(result: VoiceMatchResult) {
		// The early return means no export is ever started without a matched voice.
		if (result.isMatched().not()) {
			noMatchVoice()
			return
		}
		// Export and cache settings are both looked up per project at call time.
		val export = projectHelper.getExport(project)
		val cache = projectHelper.getCache(project)
		val param = ExportParams(
			projectNode = projectNode,
			export = export,
			project = project,
			cache = cache,
			voice = result.voice(),
			error = ExportFailureHandler(failure),
			callback = ExportSuccessHandler(
				success,
				projectNode
			)
		)
		processor.exporter.export(param)
	}
}
