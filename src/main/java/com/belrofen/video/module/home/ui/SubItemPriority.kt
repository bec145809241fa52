/*
 * Pairs a sub function entry type with its priority value.
 */
package com.belrofen.video.module.home.ui

import java.io.Serializable

data class SubItemPriority(
    val type: String,
    val priority: Int
) : Serializable
