/*
 * Holds one node of a category tree; its children list nests further nodes of the same type to any
 * depth.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * Every field is nullable and has a default, so a node that lacks some keys can still be
 * constructed.
 */
data class CategoryNode(
  val id: Int? = 0,
  val slug: String? = "",
  val type: Int? = 0,
  val parent_id: Int? = 0,
  val title: String? = "",
  val level: Int? = 0,
  val list_order: Int? = 0,
  val element_type: Int? = 0,
  val element_sub_type: Int? = 0,
  val is_recommend: Int? = 0,
  val superscript: String? = "",
  val description: String? = "",
  val min_ver: String? = "",
  val max_ver: String? = "",
  val last_modified: String? = "",
  val total: Int? = 0,
  val has_child: Int? = 0,
  val children: ArrayList<CategoryNode>? = ArrayList()
):Serializable
