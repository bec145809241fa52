/*
 * Holds a video's duration and pixel size as a serializable value.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class VideoPreviewMeta(
    val duration: Double,
    val width: Int,
    val height: Int
) : Serializable
