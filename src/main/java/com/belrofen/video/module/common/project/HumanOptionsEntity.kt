package com.belrofen.video.module.common.project

import java.io.Serializable

/**
 * How a human layer is made: a digital human (DEFAULT), a still stand-in (FAKE) or a talking photo.
 */
data class HumanOptionsEntity(
    var humanType: Int? = HumanType.DEFAULT.value,
) : Serializable {

    fun deepCopy() = HumanOptionsEntity(humanType)

    enum class HumanType(val value: Int) {
        DEFAULT(0),
        FAKE(1),
        TALKING_PHOTO(2),
    }
}
