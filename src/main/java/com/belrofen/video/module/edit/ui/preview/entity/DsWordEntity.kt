/*
 * Serializable word entry with a start and end, an integer special value, and a smoothed string
 * that defaults to empty when omitted.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class DsWordEntity(
    val word: String,
    val start: Long,
    val end: Long,
    val special: Int,
    val smoothed: String = ""
) : Serializable
