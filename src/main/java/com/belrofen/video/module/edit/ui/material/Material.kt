/*
 * Parcelable record of a previewed media item: url, video flag, volume flag.
 */
package com.belrofen.video.module.edit.ui.material

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Material(
    val url: String,
    val isVideo: Boolean,
    var volume: Boolean
) : Parcelable
