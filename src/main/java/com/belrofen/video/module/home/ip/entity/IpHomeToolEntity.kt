/*
 * Serializable tool entry identified only by a nullable type string.
 */
package com.belrofen.video.module.home.ip.entity

import java.io.Serializable

data class IpHomeToolEntity(val type: String?) : Serializable
