/*
 * Serializable config holding one nullable Boolean flag, so an absent value stays null rather than
 * false.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class NewGuideConfig(
    val openNewGuideExportTrack: Boolean? = null
) : Serializable
