/*
 * Serializable pair of a platform number and its download URL.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OrderDownloadPlatformData(
    val platform: Int = 0,
    val download_url: String = ""
) : Serializable
