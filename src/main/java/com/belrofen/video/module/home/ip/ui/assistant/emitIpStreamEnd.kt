/*
 * Passes the accumulated stream text, as a String, and the final choices to onEnd.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.api.Choices

internal suspend fun emitIpStreamEnd(
    onEnd: (originData: String, choices: Choices?) -> Unit,
    originData: StringBuilder,
    choicesData: Choices?,
) {
    onEnd(originData.toString(), choicesData)
}
