/*
 * Covers what follows a tap on a corner-badge dialog, as strings from "0" to "4". Some names share
 * a value, so a received code does not always map back to one name. The Companion repeats each
 * name with the same value under a single shared instance.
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
 * 角标点击后续操作
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface ClickAction {

    /**
     * 关闭角标弹窗
     */
    @NotNull
    String CLOSE = "0";
    /**
     * 点击登录
     */
    @NotNull
    String LOGIN = "1";
    /**
     * 点击注册
     */
    @NotNull
    String REGISTER = "2";
    /**
     * 点击登录
     */
    @NotNull
    String LOGIN_WECHAT = "2";

    /**
     * 点击登录
     */
    @NotNull
    String LOGIN_GOOGLE = "3";
    /**
     * 一键登录
     */
    @NotNull
    String ONE_PHONE_LOGIN = "4";

    /**
     * 获取验证码
     */
    @NotNull
    String GET_CODE = "1";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Its seven constants must match the interface constants of the same names one for one.
    final class Companion {
        @NotNull
        public static final String CLOSE = "0";
        @NotNull
        public static final String LOGIN = "1";
        @NotNull
        public static final String REGISTER = "2";
        /**
         * Same "2" as REGISTER, so reports of these two actions carry identical values.
         */
        @NotNull
        public static final String LOGIN_WECHAT = "2";
        @NotNull
        public static final String LOGIN_GOOGLE = "3";
        @NotNull
        public static final String ONE_PHONE_LOGIN = "4";
        /**
         * Same "1" as LOGIN, so the value alone does not show which of the two was meant.
         */
        @NotNull
        public static final String GET_CODE = "1";
        private Companion() {}

        /**
         * The single Companion object, assigned once in the static block.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
