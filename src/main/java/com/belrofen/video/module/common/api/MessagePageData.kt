/*
 * Holds page size, item count and current page, all defaulting to zero.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class MessagePageData(
    val page_size: Int = 0,
    val count: Int = 0,
    val current: Int = 0
): Serializable
