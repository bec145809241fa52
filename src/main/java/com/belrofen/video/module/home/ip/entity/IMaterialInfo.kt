package com.belrofen.video.module.home.ip.entity

/** A material picked for upload: a local file (type 0) or one already in the cloud (type 1). */
interface IMaterialInfo {
    fun materialType(): Int
}
