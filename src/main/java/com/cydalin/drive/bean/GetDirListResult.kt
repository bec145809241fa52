/*
 * Holds one directory listing entry: its content hash, timestamps, size, tags, visibility and
 * flags. It implements Serializable, so every nested type it holds must also be serializable.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class GetDirListResult (
        val content_hash: String,
        val content_hash_name: String,
        val created_at: String,
        val download_url: String,
        val extension: String,
        val file_id: String,
        val hidden: Int,
        val name: String,
        val parent_file_id: String,
        val punish_flag: Int,
        val size: Long,
        val tags: List<Map<String, String>>,
        val type: String,
        val updated_at: String,
        val thumbnail: String? = null,
        val category: String? = null,
        val ext: Ext
): Serializable {
    /**
     * Ext carries only next_marker, and it implements Serializable so the enclosing entry stays
     * serializable.
     */
    data class Ext (
            val next_marker: String
    ): Serializable
}
