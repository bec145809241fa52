/*
 * Serializable record of a file's size, time, MD5 and extension, which defaults to mp3.
 */
package com.belrofen.video.module.edit.di.sst

import java.io.Serializable

data class FileInfo(
    val file_size: Long,
    val file_time: Long,
    val file_md5: String,
    val file_ext: String = "mp3",
) : Serializable
