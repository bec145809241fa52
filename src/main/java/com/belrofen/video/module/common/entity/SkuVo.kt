/*
 * Open, serializable wrapper around a mutable SkuDetailsData list, so subclasses may extend it.
 */
package com.belrofen.video.module.common.entity

import com.belrofen.video.module.common.account.SkuDetailsData
import java.io.Serializable

open class SkuVo(
    val list: MutableList<SkuDetailsData>,
): Serializable
