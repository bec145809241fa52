package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * @Package: com.belrofen.video.module.common.api
 */
data class CreateImageDataRes(
    var res_id: Int? = null,
    var cat_slug: String? = null
) : Serializable
