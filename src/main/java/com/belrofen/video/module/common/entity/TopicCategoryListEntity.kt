/*
 * Serializable wrapper around a reassignable list of categories, null until set.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TopicCategoryListEntity (var channels:List<TopicCategoryEntity>? = null):Serializable
