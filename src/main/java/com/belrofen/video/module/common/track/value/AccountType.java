/*
 * Gives three login-page account-type codes as the strings "0" to "2". The singleton Companion
 * repeats them, so both access paths yield equal values. The annotation may mark parameters and
 * type uses and is kept in source only.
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
 * 新登录页埋点
 */

/**
 * 登录页账号类型参数取值
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface AccountType {
    @NotNull
    String WECHAT = "0";
    @NotNull
    String PHONE = "1";
    @NotNull
    String ACCOUNT = "2";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Each constant here must stay equal to the interface constant of the same name above.
    final class Companion {
        @NotNull
        public static final String WECHAT = "0";
        @NotNull
        public static final String PHONE = "1";
        @NotNull
        public static final String ACCOUNT = "2";

        private Companion() {}

        /**
         * The only instance, created in the static block and also reachable as Companion_2.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
