/*
 * Holds one cloud material file with its id, full file name, media type and creation time; name,
 * suffix and the video check are worked out again on each read.
 */
package com.belrofen.video.module.personal.entity

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat

import kotlin.jvm.Throws

class CloudMaterialInfo(
    val fileId: String,
    var fileName: String,
    val mediaType: Int,
    val createTime: Long
) : Serializable {

    /**
     * The split is on every dot: "a.b.mp4" gives name "a" and suffix "b", and "a" gives "a" and
     * "".
     */
    val name: String
        get() = fileName.split(".").getOrNull(0) ?: fileName

    val suffix: String
        get() = fileName.split(".").getOrNull(1) ?: ""

    val isVideo: Boolean
        get() = mediaType == MEDIA_TYPE_VIDEO

    var videoUrl = ""

    companion object {
        const val MEDIA_TYPE_VIDEO = 0
        const val MEDIA_TYPE_IMAGE = 1

        @Throws(ParseException::class)
        fun test(){
            SimpleDateFormat().parse("").time
        }
    }
}
