package com.belrofen.video.module.common.omp

/**
 * Base of the fetch states: status 0 running, 1 failed (see err), 2 done.
 */
open class OmpFetchStatus(
    var status: Int? = 0,
    var err: OmpError? = OmpError(),
)
