/*
 * Exposes the app module service as a Lazy backed by an ARouter route.
 */
@file:JvmName("IAppModuleServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

import kotlin.Lazy

/**
 * 路由使用
 */
fun appService(): Lazy<IAppModuleService> {
    return object : Lazy<IAppModuleService> {
        override val value: IAppModuleService
            get() {
                // The non-null cast throws if routing returns null or another type, and no result
                // is kept between reads.
                return ARouter.getInstance()
                    .build("/app/app_module_service")
                    .navigation() as IAppModuleService
            }
        override fun isInitialized() = true
    }
}
