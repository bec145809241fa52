/*
 * Serializable subtitle line holding its text, a start and end value, and its per-word entries.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsSubtitleEntity(
    val text: String,
    val start: Long,
    val end: Long,
    val words: List<DsWordEntity>
) : Serializable
