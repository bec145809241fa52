/*
 * Optional title and content strings, both defaulting to null.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class RecordTopicContentBody(
    val title: String? = null,
    val content: String? = null
): Serializable
