/*
 * Serializable record of one item's name, deadline settings, renewal flag and sale type, with no
 * defaults.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class AuthItemInfo(
    val id: Int,
    val auth_name: String,
    val deadline_type: String,
    val deadline_val: Int,
    val is_renewal: Int,
    val sale_type: Int,
) : Serializable
