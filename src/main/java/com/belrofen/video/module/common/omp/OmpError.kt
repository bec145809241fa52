package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * Error code and message of a failed resource request; code 0 means no error.
 */
data class OmpError(
    var code: Int = 0,
    var msg: String = "",
) : Serializable
