/*
 * Response to project creation, carrying only the new numeric id.
 */
package com.belrofen.video.module.common.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ProjectCreateResult(
    val id: Long
): Serializable
