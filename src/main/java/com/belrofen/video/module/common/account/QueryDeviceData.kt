/*
 * Device query result: a total count plus a list of device entries.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class QueryDeviceData(
    val total: Int = 0,
    val list: List<DeviceInfoData> = emptyList(),
) : Serializable
