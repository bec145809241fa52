/*
 * Adds one streamed chunk's text to the shared buffer and then hands it to the callback; null data
 * becomes an empty string.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.http.BaseResponse

fun appendChunk(
    chunk: BaseResponse<Choices>,
    sb: StringBuilder,
    onChunkResultCallback: (String) -> Unit
) {
    (chunk.data?.choices ?: "").let {
        sb.append(it)
        onChunkResultCallback(it)
    }
}
