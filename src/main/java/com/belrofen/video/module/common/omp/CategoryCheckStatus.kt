/*
 * Fetch status of a category check, built from an id and an OmpError.
 */
package com.belrofen.video.module.common.omp

class CategoryCheckStatus(
    id: Int? = 0,
    e: OmpError? = OmpError()
): OmpFetchStatus(id, e) {
    constructor(id: Int, errorCode: Int, msg: String): this(id, OmpError(errorCode, msg))
}
