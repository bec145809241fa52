/*
 * Pairs a property name and type with Float start and end times and Int start and end values, all
 * nullable.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsRuleEntity(
    val property: String? = null,
    val type: Int? = null,
    val startTime: Float? = null,
    val endTime: Float? = null,
    val startValue: Int? = null,
    val endValue: Int? = null
) : Serializable
