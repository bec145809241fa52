/*
 * Fetches the AI dialogue service from ARouter; null when none is registered.
 */
@file:JvmName("AiDialogueServiceKt")

package com.belrofen.video.module.common.services

import com.alibaba.android.arouter.launcher.ARouter

fun aiDialogueService(): AiDialogueService? = ARouter.getInstance().navigation(AiDialogueService::class.java)
