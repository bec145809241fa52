package com.belrofen.video.module.common.creative

/**
 * Paging state of the drafts list; total stays -1 until a page arrives.
 */
class ProjectPageFetchStatus : CreativeFetchStatus() {
    var pageNo = 0
    var total = -1
}
