/*
 * Upgrade response, and fetchUpgrade treats null resources like an empty list.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class UpgradePacksVo(
    val resources: List<UpgradePacksNode>? = ArrayList(),
) : Serializable
