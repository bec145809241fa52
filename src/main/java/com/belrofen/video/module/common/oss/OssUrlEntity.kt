/*
 * Carries one readable URL of an uploaded object; null when absent.
 */
package com.belrofen.video.module.common.oss

import java.io.Serializable

data class OssUrlEntity(
    val url: String? = null,
) : Serializable
