/*
 * Holds a type list and a platform list, each with a matching edit string; all start empty.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class UserCollectionData(
    val typeList: ArrayList<String> = arrayListOf(),
    val platformList: ArrayList<String> = arrayListOf(),
    val typeEdit: String = "",
    val platformEdit: String = ""
) : Serializable
