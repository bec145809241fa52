/*
 * Holds four nullable Long timestamps, one per dialog kind, each null until assigned; instances
 * can be Java-serialized.
 */
package com.belrofen.video.module.common.activity

import java.io.Serializable

data class ActivityShowTimeInfo(
    var freeDialogShowTime: Long? = null,
    var proDialogShowTime: Long? = null,
    var ugcDialogShowTime: Long? = null,
    var purchaseDialogShowTime: Long? = null,
) : Serializable
