/*
 * Fetches the picture selection service from ARouter; null when none is registered.
 */
@file:JvmName("PictureSelectServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

fun pictureSelectService(): PictureSelectService? = ARouter.getInstance().navigation(PictureSelectService::class.java)
