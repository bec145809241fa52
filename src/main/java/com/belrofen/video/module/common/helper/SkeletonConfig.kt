package com.belrofen.video.module.common.helper

import com.belrofen.video.module.common.R

/** The skeleton pictures that SkeletonHelper shows while a screen loads, by type. */
class SkeletonConfig {
    companion object {
        const val TYPE_SKELETON_MAIN_HOME = 0

        val configList = listOf(R.drawable.skeleton_main_home)
    }
}
