/*
 * Gson-mapped config giving a screen number, an area and per-type priorities for sub function
 * entries.
 */
package com.belrofen.video.module.home.ui

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubItemConfig(
    @SerializedName("screen_num")
    val screenNum: Int,
    val area: String,
    @SerializedName("item_priorities")
    val itemPriorities: List<SubItemPriority>
) : Serializable
