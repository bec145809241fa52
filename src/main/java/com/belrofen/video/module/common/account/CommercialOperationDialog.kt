/*
 * Groups up to six optional CommercialOperationData entries, one per named slot; each defaults to
 * null, so callers must check a slot before use.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CommercialOperationDialog(
    val member: CommercialOperationData? = null,
    val duration_package: CommercialOperationData? = null,
    val member_high: CommercialOperationData? = null,
    val member_low: CommercialOperationData? = null,
    val tp_member_high: CommercialOperationData? = null,
    val tp_member_low: CommercialOperationData? = null
) : Serializable
