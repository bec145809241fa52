/*
 * Nests a source record and a user record, each defaulting to a fresh instance.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class WSClientParamsNPSData(
    val source: WSClientNPSSourceData = WSClientNPSSourceData(),
    val user: WSClientNPSUserData = WSClientNPSUserData()
): Serializable
