/*
 * Groups a ResourceNode list with paging state; pageNo defaults to 1, position and nodeId to 0.
 */
package com.belrofen.video.module.common.omp

data class ResourcesPackage(
    val list: List<ResourceNode>,
    val position: Int = 0,
    val pageNo: Int = 1,
    val fromMain: Boolean = true,
    val nodeId: Int = 0,
    val showListEnd: Boolean = false,
)
