/*
 * A serializable value holding an integer index with a string value; RequestTTSBodyEntity carries
 * an optional list of these.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class BreakTime(
    val index: Int,
    val value: String
) : Serializable
