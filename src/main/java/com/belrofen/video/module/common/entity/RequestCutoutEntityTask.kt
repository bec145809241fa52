/*
 * Serializable request for a cutout task that carries a mutable list of image strings.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class RequestCutoutEntityTask (
    val images: MutableList<String>
): Serializable
