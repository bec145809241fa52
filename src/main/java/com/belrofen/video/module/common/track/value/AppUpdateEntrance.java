/*
 * Holds the string codes "0" to "2" for entry points of the app-update prompt. The nested
 * Companion repeats them, and its single instance is exposed as Companion_2. The annotation checks
 * parameters and type uses in source and is dropped before run time.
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
 * app升级提示入口
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface AppUpdateEntrance {
    @NotNull
    String SETTING = "0";
    @NotNull
    String APP_LAUNCH = "1";
    // Highest code in use, which leaves "3" as the next free value.
    @NotNull
    String PROJECT_NEW_FUNCTION = "2";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Mirrors the three interface codes, so both access paths must keep the same strings.
    final class Companion {
        @NotNull
        public static final String SETTING = "0";
        @NotNull
        public static final String APP_LAUNCH = "1";
        @NotNull
        public static final String PROJECT_NEW_FUNCTION = "2";

        private Companion() {}

        /**
         * Built once by the static block and otherwise unreachable, because the constructor is
         * private.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
