/*
 * Holds six optional integer values in a mutable data class that supports Java serialization.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * Every property defaults to null, so a caller can set only the fields it needs.
 */
data class UpdateUserIpStatusBody(
    var industry: Int? = null,
    var ip_style_tag: Int? = null,
    var story: Int? = null,
    var company_intro: Int? = null,
    var product_intro: Int? = null,
    var ip_introduce: Int? = null,
) : Serializable
