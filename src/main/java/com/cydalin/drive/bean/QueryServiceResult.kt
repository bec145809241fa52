/*
 * Serializable service query result holding country, dc, a Long total size and nested privacy and
 * tos policy strings.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class QueryServiceResult(
    val country: String,
    val dc: String,
    val policies: Policies,
    val total_size: Long
) : Serializable {
    data class Policies(
        val privacy: String,
        val tos: String
    ) : Serializable
}
