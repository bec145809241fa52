/*
 * Serializable, all-nullable description of one resource, with its URLs, categories, tags and
 * attributes.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * When omitted, type and sale_mode default to their ALL entries' value, attributes to null, the
 * other lists to empty, and extension to a new ExtensionNode.
 */
data class ResourceInfoNode(
    val id: Int? = 0,
    val slug: String? = "",
    val title: String? = "",
    val description: String? = "",
    val type: Int? = ResourceType.ALL.value,
    val element_sub_type: Int? = 0,
    val sale_mode: Int? = SaleMode.ALL.value,
    val thumbnail_url: String? = "",
    val preview_url: String? = "",
    val audition_music: String? = "",
    val categories: MutableList<CategoriesNode>? = ArrayList(),
    val tags: MutableList<String>? = ArrayList(),
    val attributes: MutableList<AttributeNode>? = null,
    val last_modified: String? = "",
    val version: String? = "",
    val remark: String? = "",
    val related_id: Int? = 0,
    val extension: ExtensionNode? = ExtensionNode(),
) : Serializable
