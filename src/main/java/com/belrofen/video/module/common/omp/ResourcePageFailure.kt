/*
 * Failed page outcome: the page number that was requested and its error.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourcePageFailure(
    val pageNo: Int = 0,
    val err: OmpError = OmpError(),
) : Serializable
