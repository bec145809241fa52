/*
 * Serializable payload where only customize_detail is required; ids and extend default to null and
 * timestamps to zero.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class CreateImageBody(
    val id: Long? =null,
    val wsid:Long? = null,
    val customize_detail:String,
    val extend:String?=null,
    val create_time :Long = 0,
    val update_time :Long =0,
) : Serializable
