/*
 * Describes a resource that a project refers to by ids, a cloud file name, a third-party id,
 * options and a local path, and is Java-serializable. deepCopy copies the fields into a new
 * object, with humanOptions deep-copied and a null one left null.
 */
package com.belrofen.video.module.common.project

import java.io.Serializable

data class ResourceEntity(
    var resourceId: String? = null,
    var fileId: String? = null,
    var cloudFileName: String? = null,
    var thirdPartId: String? = null, //数字人id、音色id
    var humanOptions: HumanOptionsEntity? = null, //数字人参数
    var alphaChannelSupported: Boolean? = null,
    var path: String? = null
) : Serializable {

    fun deepCopy(): ResourceEntity {
        return ResourceEntity(
            resourceId = resourceId,
            fileId = fileId,
            cloudFileName = cloudFileName,
            thirdPartId = thirdPartId,
            humanOptions = humanOptions?.deepCopy(),
            alphaChannelSupported = alphaChannelSupported,
            path = path
        )
    }

    companion object {
        private const val serialVersionUID = -2337351L
    }


    enum class Type(){
        OMP,CLOUD
    }
}
