/*
 * Serializable description grouping a version, a uniform width and height, a float text bound
 * size, and subtitle and background sections; every field is nullable and defaults to null, so an
 * instance can be built with any subset of them.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DynamicSubtitleDataJsonEntity(
    val version: String? = null,
    val uniformWidth: Int? = null,
    val uniformHeight: Int? = null,
    val textBoundWidth: Float? = null,
    val textBoundHeight: Float? = null,
    val subtitle: DsDataSubtitleEntity? = null,
    val background: DsBackgroundEntity? = null
) : Serializable
