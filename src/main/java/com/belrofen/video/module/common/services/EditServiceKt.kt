@file:JvmName("EditServiceKt")

package com.belrofen.video.module.common.services

import router.ServiceLocator

import kotlin.Lazy

/**
 * 路由使用
 */
fun editService(): Lazy<EditService> {
    return object : Lazy<EditService> {
        override val value: EditService
            get() {
                // This runs the route lookup on every read of value, and the result is never
                // cached.
                return ServiceLocator
                    .instance()
                    .build("/module_edit/service/edit_service")
                    .navigation() as EditService
            }
        override fun isInitialized() = true
    }
}
