/*
 * Serializable pair of an integer code and a nullable recommend flag, defaulting to 0 and true.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class SkuScene(
    val code: Int = 0,
    val isRecommend: Boolean? = true
) : Serializable
