/*
 * Reports the result of fetching one page of videos. The page constructor sets the page number and
 * total with an empty error. The other constructor builds the error from a code and message.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.omp.OmpError

class VideoPageFetchStatus(code: Int = 0, err: OmpError = OmpError()) :
    CreativeFetchStatus(code, err) {

    var pageNo = 0
    /**
     * Stays -1 unless the page constructor sets it.
     */
    var total = -1

    constructor(code: Int, errCode: Int, msg: String) : this(code, OmpError(errCode, msg))

    constructor(code: Int, pageNo: Int, total: Int) : this(code, OmpError()) {
        this.pageNo = pageNo
        this.total = total
    }
}
