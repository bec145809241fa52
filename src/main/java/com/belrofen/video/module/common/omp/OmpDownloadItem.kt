/*
 * Describes one file to fetch: where it comes from, which directory it goes to and under what
 * name.
 */
package com.belrofen.video.module.common.omp

import java.io.File

class OmpDownloadItem(
    val id: Int? = 0,
    val url: String? = "",
    val parentPath: String? = "",
    var fileName: String? = ""
) {
    /**
     * Joins the directory and the name with the platform separator; a null part appears as the
     * text "null".
     */
    fun getFilePath(): String {
        return "${parentPath}${File.separator}${fileName}"
    }
}
