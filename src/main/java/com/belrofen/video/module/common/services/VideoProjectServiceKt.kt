/*
 * Exposes the video project service as a Lazy that is resolved on every read through an ARouter
 * route.
 */
@file:JvmName("VideoProjectServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

import kotlin.Lazy

/**
 * 路由使用
 */
fun videoProjectService(): Lazy<VideoProjectService> {
    return object : Lazy<VideoProjectService> {
        override val value: VideoProjectService
            get() {
                return ARouter.getInstance()
                    .build("/module_edit/service/video_project_service")
                    .navigation() as VideoProjectService
            }
        /**
         * True regardless of prior access, as there is no stored instance to initialize.
         */
        override fun isInitialized() = true
    }
}
