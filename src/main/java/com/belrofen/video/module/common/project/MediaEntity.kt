/*
 * Records a media item's size, source URL, flip mode, mute and cutout flags, optional trim and
 * play mode, serializable and copyable as a whole.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

data class MediaEntity(
    var width: Float,
    var height: Float,
    var imageUrl: String?,
    var flip: String = FlipEnum.NONE.value,
    var mute: Boolean = true,
    var hasCutout: Boolean = false,
    var trim: TrimInfo? = null,
    var playMode: String? = null
) : Serializable {
    /**
     * flip holds one of these value strings rather than the enum itself.
     */
    enum class FlipEnum(val value: String) {
        NONE("none"),
        VERTICAL("vertical"),
        HORIZONTAL("horizontal"),
        BOTH("both")
    }

    companion object {
        private const val serialVersionUID: Long = -11127351L
    }

    fun deepCopy(): MediaEntity = MediaEntity(
        width, height, imageUrl,
        flip, mute, hasCutout, trim?.deepCopy(), playMode
    )
}
