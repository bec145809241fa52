/*
 * Fetches the crop service from ARouter; null when none is registered.
 */
@file:JvmName("CropServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

fun cropService(): CropService? = ARouter.getInstance().navigation(CropService::class.java)
