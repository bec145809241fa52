/*
 * A serializable record that pairs an image_result string with an integer status;
 * ResponseCutoutResult holds a list of them.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class CutoutResult(
    val image_result: String,
    val status: Int,
) : Serializable
