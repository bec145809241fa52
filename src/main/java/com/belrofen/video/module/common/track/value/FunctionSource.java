/*
 * Uses integer codes, unlike the string codes of most sibling markers, for the feature a flow was
 * opened from, and the Companion repeats each one. Values run from 0 to 10, and 7 is unassigned.
 */
package com.belrofen.video.module.common.track.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * 功能来源 参数取值
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface FunctionSource {

    // Zero is the default of any int, so an int field of this kind that is never set reads as this
    // value.
    int FUNC_SRC_UNKNOWN = 0;
    int FUNC_SRC_TALKING_PHOTO = 1;
    int FUNC_SRC_CREATION_LIST = 2;
    int FUNC_SRC_VIDEO_TRANSLATE = 3;
    int FUNC_SRC_MINE_CENTER = 4;
    /**
     * 商单项目
     */
    int FUNC_SRC_AI_AVATAR = 5;
    /**
     * 探店脚本项目
     */
    int FUNC_SRC_HOTSPOT_SCRIPT = 6;
    /**
     * 主页-顶部banner
     */
    int FUNC_SRC_HOME_TOP = 8;

    // Follows 8, and no constant in this type takes 7.
    int FUNC_SRC_VOICE_CLONE =  9;
    int FUNC_SRC_CUSTOM_AVATAR =  10;


    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Its constants come after the static block, yet as compile-time constants they can be read
    // before any Companion exists.
    final class Companion {
        private Companion() {}

        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }

        public static final int FUNC_SRC_UNKNOWN = 0;
        public static final int FUNC_SRC_TALKING_PHOTO = 1;
        public static final int FUNC_SRC_CREATION_LIST = 2;
        public static final int FUNC_SRC_VIDEO_TRANSLATE = 3;
        public static final int FUNC_SRC_MINE_CENTER = 4;
        /**
         * 商单项目
         */
        public static final int FUNC_SRC_AI_AVATAR = 5;
        /**
         * 探店脚本项目
         */
        public static final int FUNC_SRC_HOTSPOT_SCRIPT = 6;
        /**
         * 主页-顶部banner
         */
        public static final int FUNC_SRC_HOME_TOP = 8;

        /**
         * Must keep the value 9 of the interface field, because nothing links the two lists, so
         * each edit has to be made in both.
         */
        public static final int FUNC_SRC_VOICE_CLONE = 9;
        public static final int FUNC_SRC_CUSTOM_AVATAR = 10;
    }
}
