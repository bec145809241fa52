/*
 * Serializable result of creating a share: its id, url and access code.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class ShareResult(
    val id:String,
    val url:String,
    val code:String
) :Serializable
