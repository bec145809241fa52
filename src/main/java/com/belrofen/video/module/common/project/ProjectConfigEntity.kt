/*
 * Holds a video project's size, version, frame rate, bit rate, format, platforms, scenes,
 * background music and feature tags as a Java-serializable object. deepCopy builds a copy with new
 * scene, music and feature-list objects, so edits to the copy's lists do not reach the original.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

data class ProjectConfigEntity(
    var width: Int,
    var height: Int,
    var version: String = MIN_PROJECT_VERSION,
    val frameRate: Float = 30f,
    var bitRate: Int = 2 * 1024,
    var fileFormat: String? = "mp4",
    val scenes: MutableList<SceneEntity> = arrayListOf(),
    var music: MusicEntity? = null, //背景音乐
    var featureList: List<String>? = null,
    var lastEditPlatform: String? = "android",
    var createPlatform: String? = "android",
) : Serializable {

    fun deepCopy(): ProjectConfigEntity {

        return ProjectConfigEntity(
            width = width,
            height = height,
            version = version,
            frameRate = frameRate,
            bitRate = bitRate,
            fileFormat = fileFormat,
            scenes = ArrayList(scenes.map { it.deepCopy() }),
            music = music?.deepCopy(),
            featureList = if (featureList == null) null else ArrayList<String>().apply {
                featureList?.forEach {
                    add(it)
                }
            },
            lastEditPlatform = lastEditPlatform,
            createPlatform = createPlatform
        )
    }

    /**
     * True when either dimension is zero or negative, e.g. width 1920 with height 0.
     */
    fun isInValid() = width <= 0 || height <= 0


    companion object {
        private const val serialVersionUID = -27351L
        private const val MIN_PROJECT_VERSION = "1.30"
    }

}
