/*
 * Holds a nullable enable value and a nullable list of rules.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsAnimationEntity(
    val enable: Int? = null,
    val rules: List<DsRuleEntity>? = null
) : Serializable
