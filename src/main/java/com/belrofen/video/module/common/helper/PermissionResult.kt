/*
 * Serializable pair of flags: every permission granted, or only some granted.
 */
package com.belrofen.video.module.common.helper

import java.io.Serializable

data class PermissionResult(
    val isAllGranted: Boolean,
    val isPartOfGranted: Boolean,
) : Serializable
