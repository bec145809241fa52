/*
 * Exposes the edit service as a Lazy resolved through an ARouter route.
 */
@file:JvmName("EditServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

import kotlin.Lazy

/**
 * 路由使用
 */
fun editService(): Lazy<EditService> {
    return object : Lazy<EditService> {
        override val value: EditService
            get() {
                // Every read of value repeats the lookup, and a null result makes the non-null
                // cast throw.
                return ARouter.getInstance()
                    .build("/module_edit/service/edit_service")
                    .navigation() as EditService
            }
        override fun isInitialized() = true
    }
}
