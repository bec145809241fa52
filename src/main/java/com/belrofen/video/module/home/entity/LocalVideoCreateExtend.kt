/*
 * Serializable pair of flags whose defaults come from DebugHelper, evaluated again on each
 * construction that omits them.
 */
package com.belrofen.video.module.home.entity

import com.belrofen.video.module.common.helper.debug.DebugHelper

import java.io.Serializable

data class LocalVideoCreateExtend(
    val isOfficial: Boolean? = DebugHelper.isReleaseOfficial(),
    val isDesigner: Boolean? = DebugHelper.isDesignerMode()
) : Serializable
