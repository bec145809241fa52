/*
 * Wraps one optional text value; STTStreamData holds a list of these.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class STTStreamResult(
    val text: String? = null
) : Serializable
