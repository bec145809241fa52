/*
 * Wraps a single project id in a Serializable data class.
 */
package com.belrofen.video.module.edit.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProjectCreateResult(val id: Long) : Serializable
