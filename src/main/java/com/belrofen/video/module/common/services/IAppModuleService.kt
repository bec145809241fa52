/*
 * Lets shared code ask the app module whether an activity is its custom audio page or its custom
 * avatar page, without depending on that module.
 */
package com.belrofen.video.module.common.services

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** Questions about the app's own screens (route /app/app_module_service). */
interface IAppModuleService : IProvider {
    override fun init(context: Context?) {}
    fun isMyCustomizeAudioPage(activity: Activity): Boolean
    fun isMyCustomizeAvatarPage(activity: Activity): Boolean
}
