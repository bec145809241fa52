/*
 * Serializable settings with two template ids, each paired with a dynamic-subtitle flag; ids
 * default to null and flags to false.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TopicCommonConfig (
    val defaultTemplateId: Long? = null,
    val isDynamicSubtitle: Boolean? = false,
    val secondTemplateId: Long? = null,
    val secondIsDynamicSubtitle: Boolean? = false,
            ):Serializable
