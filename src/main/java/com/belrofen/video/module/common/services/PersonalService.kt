/*
 * Routable contract of the personal module, with a no-op init default and one required navigation
 * to the group chat screen from a ComponentActivity.
 */
package com.belrofen.video.module.common.services

import android.content.Context

import androidx.activity.ComponentActivity

import com.alibaba.android.arouter.facade.template.IProvider

interface PersonalService : IProvider {
    /**
     * 初始化，默认不做任何事。
     */
    override fun init(context: Context) { }

    /**
     * 跳转到加入群组界面
     * @param activity LifecycleOwner
     */
    fun forwardJoinGroupChatActivity(activity: ComponentActivity)

}
