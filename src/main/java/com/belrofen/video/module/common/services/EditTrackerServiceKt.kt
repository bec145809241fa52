/*
 * Exposes the edit tracking service as a Lazy backed by an ARouter route lookup.
 */
@file:JvmName("EditTrackerServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

import kotlin.Lazy

/**
 * Edit 的埋点
 */
fun editTrackerService(): Lazy<EditTrackerService> {
    return object : Lazy<EditTrackerService> {
        override val value: EditTrackerService
            get() {
                return ARouter.getInstance()
                    .build("/module_edit/service/edit_tracker")
                    .navigation() as EditTrackerService
            }
        /**
         * Always true, even before any read, because value is fetched anew on each access.
         */
        override fun isInitialized() = true
    }
}
