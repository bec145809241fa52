/*
 * Serializable request body that pairs a file link and language code with its FileInfo.
 */
package com.belrofen.video.module.edit.di.sst

import java.io.Serializable

data class STTBody(
    val file_link: String,
    val lang_code: String,
    val file_info: FileInfo,
    val content: String? = null,
    val transfer_mode: Int = 4,// 3 url 4 cloud
    val word_limit: Int = 60
) : Serializable {
    /**
     * Named values for transfer_mode, whose default of 4 is TRANSFER_MODE_CLOUD.
     */
    companion object {
        const val TRANSFER_MODE_URL = 3
        const val TRANSFER_MODE_CLOUD = 4
    }
}
