/*
 * Waits for a finished result by re-querying the config API with the task's id every two seconds
 * until its status leaves the generating state.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.common.helper.config.ConfigApi
import com.belrofen.video.module.ai.dialogue.model.GPTResult
import com.belrofen.video.module.ai.dialogue.model.GPTTaskResult
import kotlinx.coroutines.delay

internal suspend fun ConfigApi.pollGptResult(
    result: GPTTaskResult
) : GPTResult {
    // Throws if the task carries no id.
    val taskId = result.taskId!!
    var gptResult = getGptResult(taskId)
    // Poll every 2 seconds while the result is still being generated
    while (gptResult.isGenerating()) {
        delay(2000)
        gptResult = getGptResult(taskId)
    }
    return gptResult
}
