/*
 * Examples: 0 and 100 return false, while 0.5 and 99.9 return true.
 */
package com.belrofen.video.module.edit.ui.export

/**
 * 进度大于0且未满100时视为进行中
 */
fun isCoverInProgress(progress: Float): Boolean {
    return progress != 0F && progress < 100
}
