package com.belrofen.video.module.common.customize

/**
 * A customisation upload in progress: customizeType 0 avatar, 1 voice; progress in percent.
 */
interface CustomizeInfo {
    fun customizeType(): Int
    fun progress(): Int
}
