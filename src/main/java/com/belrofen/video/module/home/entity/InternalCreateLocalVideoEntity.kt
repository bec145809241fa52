/*
 * Serializable holder for an optional task_id string, null by default.
 */
package com.belrofen.video.module.home.entity

import java.io.Serializable

data class InternalCreateLocalVideoEntity(
    val task_id: String? = null
) : Serializable
