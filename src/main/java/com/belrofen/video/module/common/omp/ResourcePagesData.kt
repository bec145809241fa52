package com.belrofen.video.module.common.omp

/**
 * Pages already loaded, by page number, and the total the server reported.
 */
class ResourcePagesData {
    var total = 0
    val pages: HashMap<Int, List<ResourceNode>>? = HashMap()
}
