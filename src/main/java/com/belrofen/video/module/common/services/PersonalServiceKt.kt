/*
 * Fetches the personal service from ARouter; null when none is registered.
 */
@file:JvmName("PersonalServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

fun personalService(): PersonalService? = ARouter.getInstance().navigation(PersonalService::class.java)
