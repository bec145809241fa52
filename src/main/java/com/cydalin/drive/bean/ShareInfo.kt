/*
 * Serializable share request for a single file, where expiresIn defaults to -1 and code to null.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class ShareInfo(
    val fileId:String,
    val expiresIn:Int = -1,
    val code:String ?= null,
    val dlLimit:Int = 0,
    val type:Int = 0,
    val tags:List<Map<String,String>>? = null
) :Serializable
