/*
 * A scene of a project: a type tag, an optional voice, resource and user voice, and an ordered
 * list of layers. It is saved with Java serialization, and it is deep-copied by calling each
 * nested entity's own deepCopy.
 */
package com.belrofen.video.module.common.project

import java.io.File
import java.io.Serializable

data class SceneEntity(
    var type: String = TYPE_COMMON,
    var voice: VoiceEntity? = null,
    var layers: MutableList<LayerEntity> = mutableListOf(),
    var visible: Boolean = true,
    var resource: ResourceEntity? = null,
    var userVoice: UserVoice? = null,
    @Transient val createTime: Long = System.currentTimeMillis()
) : Serializable {

    companion object {
        private const val serialVersionUID = -2734554L
        const val TYPE_COMMON = "common"
        const val TYPE_COVER = "cover"
    }

    /**
     * Transient fields are not serialized, and deepCopy does not carry them over, so a copy starts
     * with coverFile null and tempTtsDuration 0.
     */
    @Transient
    var coverFile: File? = null

    @Transient
    var tempTtsDuration: Long = 0


    fun deepCopy(): SceneEntity {
        return SceneEntity(
            type = this.type,
            voice = this.voice?.deepCopy(),
            layers = this.layers.map { it.deepCopy() }.toMutableList(),
            visible = this.visible,
            resource = this.resource?.deepCopy(),
            userVoice = this.userVoice?.deepCopy(),
            createTime = this.createTime
        )
    }

}
