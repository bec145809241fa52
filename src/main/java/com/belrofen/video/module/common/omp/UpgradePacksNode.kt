/*
 * One pack's entry in the upgrade response, with property names matching snake_case keys, and each
 * property nullable with a default, such as related_type 2.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class UpgradePacksNode(
    val id: Int? = 0,
    val slug: String? = "",
    val version: String? = "",
    val sale_mode: Int? = SaleMode.ALL.value,
    val related_id: Int? = 0,
    val related_type: Int? = 2,
    val pack_info: PackUpgradeInfoNode? = PackUpgradeInfoNode(),
    val element_list: List<ElementUpgradeNode>? = ArrayList(),
) : Serializable
