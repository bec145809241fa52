/*
 * Wraps a ConfigsNode, made with its no-argument constructor when none is passed.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ConfigVo(
        val configs:ConfigsNode?= ConfigsNode()
):Serializable
