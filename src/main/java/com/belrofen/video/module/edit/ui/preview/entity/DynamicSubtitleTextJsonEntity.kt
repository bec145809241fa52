/*
 * Wraps a list of subtitle entries, defaulting to a new empty mutable list exposed through the
 * read-only List type.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DynamicSubtitleTextJsonEntity(
    val subtitles: List<DsSubtitleEntity> = mutableListOf()
) : Serializable
