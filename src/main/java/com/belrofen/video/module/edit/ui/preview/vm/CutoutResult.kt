/*
 * Holds a cutout's output path and, optionally, the reason it failed.
 */
package com.belrofen.video.module.edit.ui.preview.vm

import java.io.Serializable

data class CutoutResult(val resultPath: String?, val failReason: String? = null) : Serializable
