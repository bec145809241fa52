/*
 * Glide model holding a cloud file id; the fetcher rejects null or empty ids.
 */
package com.belrofen.video.module.common.glide

import java.io.Serializable

data class CloudStorageUrl(
    val fieldId: String?,
) : Serializable
