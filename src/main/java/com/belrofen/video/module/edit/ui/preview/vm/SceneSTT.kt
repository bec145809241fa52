/*
 * Pairs a scene with its speech-to-text results, which are a duration, a subtitle file path, a
 * voice file path and the parsed subtitle cues. It is both Serializable and Parcelable, so it can
 * be passed between components.
 */
package com.belrofen.video.module.edit.ui.preview.vm

import android.os.Parcelable

import com.belrofen.video.module.common.project.SceneEntity

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SceneSTT(
    val sceneEntity: SceneEntity,
    val duration: Long,
    val srtPath: String?,
    val VoicePath:String?,
    val srtEntities: List<SrtEntity>?,

    ) : Serializable, Parcelable {

    companion object {
        /**
         * Builds a record for the given scene with zero duration and null paths and cues.
         */
        fun empty(sceneEntity: SceneEntity): SceneSTT {
            return SceneSTT(
                sceneEntity,
                0L,
                null,
                null,
                null
            )
        }
    }
}
