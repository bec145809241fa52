/*
 * Forwards one collected stream response to onCollect, along with the session id and the merged
 * text.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.http.BaseResponse

internal suspend fun emitIpStreamCollect(
    onCollect: (sessionId: String, content: String, choices: Choices?, code: Int, msg: String?) -> Unit,
    sessionId: String?,
    contentMerged: StringBuilder,
    respChoices: BaseResponse<Choices?>,
) {
    // A null sessionId is passed on as an empty string; contentMerged is read as its current text
    // and is not cleared.
    onCollect(sessionId.orEmpty(), contentMerged.toString(), respChoices.data, respChoices.code, respChoices.msg)
}
