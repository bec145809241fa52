/*
 * Result of the edit-lock check: a locked flag plus a count.
 */
package com.belrofen.video.module.common.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ProjectStatus(
    val is_locked: Boolean,
    val count: Int
): Serializable
