/*
 * Fetches the project service from ARouter; null when none is registered.
 */
@file:JvmName("ProjectServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

fun projectService(): ProjectService? = ARouter.getInstance().navigation(ProjectService::class.java)
