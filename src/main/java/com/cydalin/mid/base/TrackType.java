/*
 * Lists int constants for track types, used as a source-only annotation on int values such as
 * Track's trackType parameter and getter.
 */
package com.cydalin.mid.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TYPE_PIP, TYPE_TEXT and TYPE_STICKER all equal 2, so a track's type cannot tell them apart and
 * one switch cannot list two of them as cases. TYPE_OTHER is (1 << 30) - 1, which is 1073741823.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TrackType {
    /**
     * 主轨道
     */
    int TYPE_MAIN = 0;
    /**
     * 音频
     */
    int TYPE_AUDIO = 1;
    /**
     * pip
     */
    int TYPE_PIP = 2;
    /**
     * 正常的text轨道
     */
    int TYPE_TEXT = 2;
    /**
     * 正常的sticker轨道
     */
    int TYPE_STICKER = 2;
    /**
     * 单素材的特效
     */
    int TYPE_EFFECT = 4;
    /**
     * 水印
     */
    int TYPE_WATER = 5;
    /**
     * 马赛克
     */
    int TYPE_MOSAIC = 6;
    /**
     * 转场
     */
    int TYPE_TRANSITION = 7;
    /**
     * 素材类型的,新增的进度素材类型进度素材
     */
    int TYPE_PROGRESS = 8;
    /**
     * 合成轨道
     */
    int TYPE_IN_COMPOSITE = 9;
    /**
     * 其他
     */
    int TYPE_OTHER = (1 << 30) - 1;

    /**
     * 单素材特效层级
     */
    int LEVEL_FOR_CANVAS = 9999;
}
