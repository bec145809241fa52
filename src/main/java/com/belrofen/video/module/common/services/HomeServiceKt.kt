/*
 * Fetches the home service from ARouter; null when none is registered.
 */
@file:JvmName("HomeServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

fun homeService(): HomeService? = ARouter.getInstance().navigation(HomeService::class.java)
