/*
 * Wraps a list of string ids as one Serializable value.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * The list is non-null and defaults to empty.
 */
data class GPTWhiteList(
    val wsids: List<String> = emptyList()
):Serializable
