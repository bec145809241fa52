/*
 * Result of one page fetch: success flag, error and the returned resources.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourcePageData(
    val done: Boolean = true,
    val err: OmpError = OmpError(),
    val vo: ResourceVo = ResourceVo(),
) : Serializable
