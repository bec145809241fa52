/*
 * Bundles a ttsPath, subtitle text, index and SrtEntity list into one value that can pass as
 * Parcelable or Serializable.
 */
package com.belrofen.video.module.edit.ui.preview.vm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class TTSLocalInfo(
    val ttsPath: String,
    val subTitle: String,
    val index: Int,
    val srtEntities: List<SrtEntity>,
) :Serializable, Parcelable
