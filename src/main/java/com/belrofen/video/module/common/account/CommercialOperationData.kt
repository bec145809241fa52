/*
 * Describes one commercial offer: three texts, each paired with a CBSI18n value, plus image, SKU
 * and styling fields.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * Every parameter has a default (texts empty, skuId zero, the rest null), so callers may omit any.
 */
data class CommercialOperationData constructor(
    val title: String? = "",
    val titleI18n: CBSI18n? = null,
    val subtitle: String? = "",
    val subtitleI18n: CBSI18n? = null,
    val button: String? = "",
    val buttonI18n: CBSI18n? = null,
    val imageUrl: String? = null,
    val skuId: Long = 0L,
    val shadowColor: String? = null,
    val cornerRadius: Float? = null
) : Serializable
