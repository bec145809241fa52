/*
 * Holds one element record as a data class whose snake_case properties are all nullable: scalar
 * values, lists of nested node objects, a string map nested two levels deep, and two untyped
 * slots. Instances can be written and read with Java serialization.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Each construction
 * gets fresh empty lists, but copy() shares them with its source. Serialization fails if
 * pack_info, bundle_info or a nested node holds a non-Serializable object.
 */
data class BatchElementInfo(
    val id: Int? = 0,
    val slug: String? = "",
    val version: String? = "",
    val title: String? = "",
    val description: String? = "",
    val type: Int? = 0,
    val sale_mode: Int? = 0,
    val thumbnail_url: String? = "",
    val preview_url: String? = "",
    val frame_url: String? = "",
    val third_url: String? = "",
    val background_urls: MutableList<BackgroundUrlNode>? = mutableListOf(),
    val audition_music: String? = "",
    val element_sub_type: Int? = 0,
    val categories: MutableList<CategoriesNode>? = mutableListOf(),
    val tags: MutableList<String>? = mutableListOf(),
    val attributes: MutableList<AttributeNode>? = mutableListOf(),
    val labels: MutableList<LabelNode>? = mutableListOf(),
    val last_modified: String? = "",
    val related_type: Int? = 0,
    val related_id: Int? = 0,
    val extension: ExtensionNode? = ExtensionNode(),
    val pack_info: Any? = null,
    val element_list: MutableList<BatchElementInfoNode>? = mutableListOf(),
    val language: Map<String, Map<String, String>>? = hashMapOf(),
    val bundle_info: Any? = null,
    val common_operational_attr_set: MutableList<String>? = mutableListOf(),
    val tts_config_set: MutableList<TTSConfigInfo>? = mutableListOf()
) : Serializable
