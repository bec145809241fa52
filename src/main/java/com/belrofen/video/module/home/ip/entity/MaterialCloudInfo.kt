/*
 * Cloud material reference; materialType returns 1, where local material returns 0.
 */
package com.belrofen.video.module.home.ip.entity

class MaterialCloudInfo(
    val uuid: String,
    val fileId: String,
    val isVideo: Boolean,
) : IMaterialInfo {
    override fun materialType(): Int {
        return 1
    }
}
