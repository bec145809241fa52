package com.belrofen.video.module.common.services

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The consent-management (CMP) form of the overseas edition; null when the build has none.
 */
interface CmpService : IProvider {
    override fun init(context: Context?) {}

    /** Opens the consent form when it is due; false when nothing was shown. */
    fun tryOpen(activity: Activity): Boolean

    fun addCmpButtonClickListener(listener: () -> Unit)
}

fun getCmpService(): CmpService? = ARouter.getInstance().navigation(CmpService::class.java)
