/*
 * A serializable result holding an integer status, a non-null list of CutoutResult and an integer
 * wait_time, not a float.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class ResponseCutoutResult(
    val status: Int,
    val list: List<CutoutResult>,
    val wait_time: Int
) : Serializable
