/*
 * Lets other modules drive the main screen through HomeService by passing each call to the
 * MainActivity that hosts the given fragment. It finds that activity by casting the fragment's
 * activity. When the fragment is detached or hosted elsewhere, the cast yields null. In that case
 * the update calls do nothing and currentMainTab falls back to TAB_HOME.
 */
package com.belrofen.video.module.main

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.entity.MainTabEnum
import com.belrofen.video.module.common.services.HomeService

/**
 * main 模块对外提供的能力接口
 */
@Route(path = "/module_main/main_service")
class MainService : HomeService {


    /**
     * Only runs the interface's default init, with no setup of its own.
     */
    override fun init(context: Context) {
        super.init(context)
    }

    override fun updateHomeTabUI(fragment: Fragment, selected: Boolean) {
        val mainActivity: MainActivity? = fragment.activity as? MainActivity
        mainActivity?.updateHomeTabUI(selected)
    }

    override fun currentMainTab(fragment: Fragment): MainTabEnum {
        val mainActivity: MainActivity? = fragment.activity as? MainActivity
        return mainActivity?.getCurrentSelectTab() ?: MainTabEnum.TAB_HOME
    }

    override fun updateBottomTab(fragment: Fragment, visible: Boolean) {
        val mainActivity: MainActivity? = fragment.activity as? MainActivity
        mainActivity?.updateBottomTab(visible)
    }

    override fun isDeleteMode(fragment: Fragment, canDelete: Boolean) {
        val mainActivity: MainActivity? = fragment.activity as? MainActivity
        mainActivity?.isDeleteMode(canDelete)
    }
}
