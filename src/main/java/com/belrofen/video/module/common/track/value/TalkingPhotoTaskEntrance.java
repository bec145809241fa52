/*
 * Declares a source-only string annotation for four task entry codes, "0" to "3". The interface
 * fields and the Companion constants hold identical values, so Java and Kotlin callers reach the
 * same codes.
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
 * Applies to parameters and type uses. Because retention is SOURCE, it leaves nothing in class
 * files for reflection to find.
 */
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface TalkingPhotoTaskEntrance {
    String UPLOAD_PIC = "0";
    String INTERNAL_PIC = "1";
    String HISTORY_PROJECT = "2";
    String EXCEPTION_EXIT = "3";

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    public static final class Companion {
        @NotNull
        public static final String UPLOAD_PIC = "0";

        @NotNull
        public static final String INTERNAL_PIC = "1";

        @NotNull
        public static final String HISTORY_PROJECT = "2";

        @NotNull
        public static final String EXCEPTION_EXIT = "3";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
