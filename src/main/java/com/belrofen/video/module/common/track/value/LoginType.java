/*
 * Holds login-method codes that may mark only type uses, defined in the interface and again in a
 * singleton Companion. Pairs of names share values: PHONE and EMAIL are both "0", and WECHAT and
 * GOOGLE are both "1". No "2" is defined, and the one-tap phone variants take "3" and "4".
 */
package com.belrofen.video.module.common.track.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface LoginType {
    @NotNull
    String PHONE = "0";
    /**
     * Equal to PHONE, so a receiver of "0" cannot tell the two apart by value.
     */
    @NotNull
    String EMAIL = "0";
    @NotNull
    String WECHAT = "1";
    /**
     * Equal to WECHAT, so "1" alone does not show which of the two was used.
     */
    @NotNull
    String GOOGLE = "1";
    @NotNull
    String PHONE_ONE_LOGIN_1 = "3";
    @NotNull
    String PHONE_ONE_LOGIN_2 = "4";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * Repeats the six values, including the shared pairs, exactly as in the interface.
     */
    final class Companion {
        @NotNull
        public static final String PHONE = "0";
        @NotNull
        public static final String EMAIL = "0";
        @NotNull
        public static final String WECHAT = "1";
        @NotNull
        public static final String GOOGLE = "1";
        @NotNull
        public static final String PHONE_ONE_LOGIN_1 = "3";
        @NotNull
        public static final String PHONE_ONE_LOGIN_2 = "4";
        private Companion() {}

        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
