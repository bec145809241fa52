/*
 * Carries one user IP record: every field is nullable with a null default, so callers fill any
 * subset by name, and Serializable allows java.io serialization.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * Only id is a var and can be set after construction; equals, hashCode and copy from the data
 * class cover every listed field.
 */
data class UserIp(
    var id: Long? = null,
    val industry: String? = null,
    val business: String? =null,
    val audience: String? =null,
    val story: String? =null,
    val ip_category_tag: String? =null,
    val ip_type_tag : String? =null,
    val ip_style_tag: String? =null,
    val interest_tags: List<String>? = null,
    val ip_suggestion :String? =null,
    val ip_summarize : String? =null,
    val ip_positioning : String?=null,
    val prompt_id: String? =null,
    val extra: String? =null,
    val scene_type: String?=null,
    val company: String?=null,
    val name: String?=null,
    val pain_point: String?=null,//痛点
    val slogan: String?=null,//口号
    val philosophy: String?=null,//理念
    val head_tag: String?=null,//头部标签
    val personality_tag: String?=null,//个性标签
    val different_tag: String? = null,
    val composite_tag :String? = null,
    val create_time : Long? = null,
    val update_time : Long? = null,
) : Serializable
