/*
 * A serializable list entry holding task_index and status integers plus download_url and
 * subtitle_url strings, which are both declared non-null.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class TTSResultListEntity(
    val task_index: Int,
    val status: Int,
    val download_url: String,
    val subtitle_url: String
) : Serializable
