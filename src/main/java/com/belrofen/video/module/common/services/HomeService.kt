/*
 * Routable contract through which a fragment drives the home screen: showing or hiding the bottom
 * tab bar, toggling delete mode, restyling the home tab and reading the selected main tab.
 */
package com.belrofen.video.module.common.services

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.belrofen.video.module.common.entity.MainTabEnum

interface HomeService : IProvider {
    /**
     * 初始化，默认不做任何事。
     */
    override fun init(context: Context) {}

    /**
     * 更新底部标签栏
     *
     * @param visible        是否显示
     */
    fun updateBottomTab(fragment: Fragment, visible: Boolean = true)

    /**
     * 设置删除模式
     *
     * @param deleteMode 是否为删除状态
     */
    fun isDeleteMode(fragment: Fragment, deleteMode: Boolean)

    /**
     * 更新首页Tab的UI状态
     */
    fun updateHomeTabUI(fragment: Fragment, isShadowHome: Boolean)

    /**
     * 当前选择的标签栏
     */
    fun currentMainTab(fragment: Fragment): MainTabEnum
}
