/*
 * Immutable record of one cloud file, passable in Android bundles or through Java serialization;
 * every field defaults to empty or zero.
 */
package com.belrofen.video.module.common.driver

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudInfo(
    val taskId: String = "",
    val fileId: String = "",
    val filePath: String = "",
    val fileName: String = "",
    val totalSize: Int = 0
) : Serializable, Parcelable
