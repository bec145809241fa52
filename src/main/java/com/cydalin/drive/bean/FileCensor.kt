/*
 * Serializable pairing of a type string with a list of file ids.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class FileCensor(
    val type: String,
    val file_ids: List<String>
) : Serializable
