/*
 * Pairs a total with a list of owned plans; either may be null.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OwnedPlanList(
    val total: Double?,
    val list: List<OwnedPlanData>?,
) : Serializable
