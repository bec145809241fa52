/*
 * Groups subtitle settings with one DsAnimationEntity and a list of DsStyleEntity; every field is
 * nullable and defaults to null.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsDataSubtitleEntity(
    val keepStyle: Int? = null,
    val charPlayMode: Int? = null,
    val lineCnt: Int? = null,
    val punctuationLineBreak: Int? = null,
    val animation: DsAnimationEntity? = null,
    val styles: List<DsStyleEntity>? = null
) : Serializable
