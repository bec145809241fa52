package com.belrofen.video.module.common.entity

import java.io.Serializable

/** The country of an IP address. */
data class CountryInfo(
    val ip: String? = null,
    val country_code: String? = null,
    val country: String? = null
) : Serializable
