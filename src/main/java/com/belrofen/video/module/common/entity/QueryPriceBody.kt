package com.belrofen.video.module.common.entity

import java.io.Serializable

/** The skus whose prices are asked for. */
data class QueryPriceBody(val sku_ids: List<Long>) : Serializable
