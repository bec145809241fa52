/*
 * Serializable home config grouping banner and tool lists with an optional promotional url.
 */
package com.belrofen.video.module.home.ip.entity

import java.io.Serializable

data class IpHomeConfigEntity(
    val banner: List<IpHomeBannerEntity>?,
    val tools: List<IpHomeToolEntity>?,
    val promotionalUrl: String? = null
) : Serializable
