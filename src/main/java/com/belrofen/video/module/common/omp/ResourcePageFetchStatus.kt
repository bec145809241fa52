package com.belrofen.video.module.common.omp

/**
 * Paging state of ResourcePagesModel: status 0 more pages, 1 failed, 2 last page, 3 empty.
 */
class ResourcePageFetchStatus : OmpFetchStatus() {
    var pageNo = 0
    var total = -1
}
