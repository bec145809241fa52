/*
 * Serializable record of ids, times and plan info; every field has a default, so it can be built
 * with no arguments.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class BindAuthData(
    val id: Int = 0,
    val device_no: String = "",
    val expire_time: Int = 0,
    val remainder_time: Int = 0,
    val plan_id: Int = 0,
    val group_id: Int = 0,
    val plan_info: PlaneInfoData = PlaneInfoData(),
) : Serializable
