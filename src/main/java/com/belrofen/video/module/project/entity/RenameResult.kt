/*
 * Rename outcome for the item at position, with status code and optional message.
 */
package com.belrofen.video.module.project.entity

data class RenameResult(
    val position:Int,
    val status:Int,
    val msg: String ? = null
)
