/*
 * Serializable content item with optional text and img strings, both null when unset.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TopicDetailContentEntity (val text:String? = null, val img:String? = null) :Serializable
