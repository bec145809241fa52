/*
 * Reports the result of a video modify call: the inherited code and error, plus the affected id
 * and a list position.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.omp.OmpError

class VideoModifyStatus(code: Int = 0, err: OmpError = OmpError()) : CreativeFetchStatus(code,err) {

    var id: Long = 0
    /**
     * Stays -1 until a caller assigns a position.
     */
    var position: Int = -1

    constructor(code: Int, errCode: Int, msg: String) : this(code, OmpError(errCode,msg))
}
