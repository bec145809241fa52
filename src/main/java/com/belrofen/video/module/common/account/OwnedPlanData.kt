/*
 * Holds one owned plan record as an immutable, serializable value, with ids as Double and times as
 * Long.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * The last four properties default to null, so callers may omit them; all others must be given.
 */
data class OwnedPlanData(
    val id: Double,
    val group_id: Double,
    val name: String,
    val auth_item_id: Double,
    val product_name: String,
    val product_id: Double,
    val m_pid: Double,
    val expire_time: Long,
    val create_time: Long,
    val server_time: Long,
    val status: Int,
    val user_sub_id: String,
    val sub_tpl_id: Long,
    val sub_tpl_name: String? = null,
    val auth_item_info: AuthItemInfo? = null,
    val certificates: List<Certificate>? = null,
) : Serializable
