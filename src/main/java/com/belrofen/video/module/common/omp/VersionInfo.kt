/*
 * A pack id and version, sent so the server can report upgrades.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class VersionInfo(
    val id: Int? = 0,
    val version: String? = "",
) : Serializable
