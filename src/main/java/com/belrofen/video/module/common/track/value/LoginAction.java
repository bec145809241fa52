/*
 * Defines the codes "0" to "5" for what a user does on the login screen: closing it or picking one
 * of several sign-in methods. The interface and its Companion hold identical name and value pairs.
 * Companion_2 points at the one Companion object built in the static block.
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
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface LoginAction {
    // Means leaving without signing in, and uses the same "0" as ClickAction.CLOSE.
    @NotNull
    String CLOSE = "0";
    @NotNull
    String PHONE_LOGIN = "1";
    @NotNull
    String WECHAT_LOGIN = "2";
    @NotNull
    String APPLE_LOGIN = "3";
    @NotNull
    String OTHER_LOGIN = "4";
    // Highest value, so a new method would take "6" and must be added to both lists.
    @NotNull
    String GUEST_LOGIN = "5";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {
        @NotNull
        public static final String CLOSE = "0";
        @NotNull
        public static final String PHONE_LOGIN = "1";
        @NotNull
        public static final String WECHAT_LOGIN = "2";
        @NotNull
        public static final String APPLE_LOGIN = "3";
        @NotNull
        public static final String OTHER_LOGIN = "4";
        @NotNull
        public static final String GUEST_LOGIN = "5";

        private Companion() {}

        /**
         * Assigned once, and the private constructor prevents other instances.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
