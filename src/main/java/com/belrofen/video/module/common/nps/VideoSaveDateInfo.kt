package com.belrofen.video.module.common.nps

/**
 * The days (epoch milliseconds at local midnight) on which the user saved a video.
 */
data class VideoSaveDateInfo(val dates: MutableList<Long> = mutableListOf())
