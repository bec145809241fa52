/*
 * Request body for the upgrade call, wrapping the pack versions to check.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class UpgradePackBody(
    val resources: List<VersionInfo>
) : Serializable
