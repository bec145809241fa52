/*
 * Successful page outcome: the server's page number, total count and nodes.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourcePageDone(
    val pageNo: Int = 0,
    val total: Int = -1,
    val list: List<ResourceNode>,
) : Serializable
