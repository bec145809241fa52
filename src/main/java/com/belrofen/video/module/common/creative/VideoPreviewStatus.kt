/*
 * Reports the result of a video preview call. It holds the dimensions, and the file ids and URLs
 * of both the plain and the watermarked copy.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.omp.OmpError

class VideoPreviewStatus(code: Int = 0, err: OmpError = OmpError()) :
    CreativeFetchStatus(code, err) {
    var height = 0
    var width = 0
    var fileID: String = ""
    var watermarkFileId: String = ""
    /**
     * Stays -1 until a caller assigns a position.
     */
    var position: Int = -1
    var url: String = ""
    var watermarkUrl: String = ""

    constructor(code: Int, errCode: Int, msg: String) : this(code, OmpError(errCode, msg))
}
