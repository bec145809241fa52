/*
 * Holds share details: an access token, the file and parent ids, size, tags and type.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class GetShareInfoResult(
        val access_token: String,
        val file_id: String,
        val parent_file_id: String,
        val platform: String,
        val size: Long,
        val tags: List<Map<String, String>>,
        val type: Int
): Serializable
