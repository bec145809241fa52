/*
 * Serializable snapshot of transfer progress that pairs totals across all files with the state of
 * the file currently being transferred.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class ProgressInfo(
    val all: All,
    val code: Int,
    val current: Current,
    val msg: String,
    val status: Int
) : Serializable {
    data class All(
        val count: Int,
        val failed: Int,
        val successed: Int,
        val total_size: Int,
        val transferred_size: Int
    ): Serializable

    /**
     * State of the current file; the two content hash fields are nullable and default to null when
     * not supplied.
     */
    data class Current(
        val code: Int,
        val file_id: String,
        val origin_path: String,
        val path: String,
        val status: Int,
        val total_size: Int,
        val transferred_size: Int,
        val content_hash_name:String? = null,
        val content_hash:String? = null
    ) : Serializable
}
