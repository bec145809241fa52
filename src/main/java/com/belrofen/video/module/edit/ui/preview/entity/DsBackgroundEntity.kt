/*
 * Groups background settings and nests a DsBorderEntity and a DsAnimationEntity; every field is
 * nullable and defaults to null.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsBackgroundEntity(
    val enable: Int? = null,
    val color: Int? = null,
    val wordBackgroundColor: Int? = null,
    val roundAngle: Int? = null,
    val scopeMode: Int? = null,
    val border: DsBorderEntity? = null,
    val animation: DsAnimationEntity? = null
) : Serializable
