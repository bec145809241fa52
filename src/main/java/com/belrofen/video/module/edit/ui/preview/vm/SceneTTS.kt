/*
 * Pairs a scene with its list of speech-synthesis records and a duration. It can be parcelled or
 * serialized.
 */
package com.belrofen.video.module.edit.ui.preview.vm

import android.os.Parcelable

import com.belrofen.video.module.common.project.SceneEntity

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize data class SceneTTS(
    val sceneEntity: SceneEntity,
    val ttsList: List<TTSLocalInfo>, // 语音合成记录
    val duration: Long,
) : Parcelable, Serializable {

    companion object {
        /**
         * Gives the scene an empty record list and zero duration.
         */
        fun empty(sceneEntity: SceneEntity): SceneTTS {
            return SceneTTS(
                sceneEntity,
                emptyList(),
                0L
            )
        }
    }
}
