/*
 * Serializable page of text records paired with its nullable pagination details.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class MineTextListEntity(
    val pagination: PaginationEntity? = null,
    val list: List<MineTextEntity>? = null
) : Serializable
