/*
 * Holds disk quota figures, an expiry time and a membership level as one serializable value.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.VipLevel
import java.io.Serializable

data class GetDiskInfoResult(
    var expired_time: Long,
    val level: Int = VipLevel.NORMAL,
    val total_size: Long,
    val used_size: Long
) : Serializable
