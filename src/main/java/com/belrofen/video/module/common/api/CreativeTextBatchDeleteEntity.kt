/*
 * Serializable wrapper for a required, non-null list of string ids.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class CreativeTextBatchDeleteEntity(
    val ids: List<String>
) : Serializable
