/*
 * Serializable record of a product's IDs, names, brand, category, language, parent and web pages.
 * Every field defaults to zero or an empty string, so an instance can be built without arguments.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CBSData(
    val product_id: Long = 0,
    val product_name: String = "",
    val brand_id: Long = 0,
    val brand_name: String = "",
    val product_num: String = "",
    val is_free: Long = 0,
    val category_id: Long = 0,
    val category_name: String = "",
    val language_id: Long = 0,
    val language_name: String = "",
    val parent_id: Long = 0,
    val parent_list: String = "",
    val product_buy_page: String = "",
    val product_support_page: String = "",
    val home_page_url: String = "",
    val website: String = "",
    val auth_system: Long = 0,
    val busi_id: Long = 0,
    val custom_content: String = ""
) : Serializable
