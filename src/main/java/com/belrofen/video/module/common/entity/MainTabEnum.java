package com.belrofen.video.module.common.entity;

/**
 * Main screen tabs. Any use of ordinal() depends on this declaration order.
 */
public enum MainTabEnum {
    TAB_HOME, //首页
    TAB_PROJECT, //作品
    TAB_DISCOVER, //发现
    TAB_MINE // 我的
}
