/*
 * Lists export-failure reason codes as strings, each declared twice with equal values. One copy is
 * an interface constant and the other sits on the nested Companion, whose single instance is
 * published through Companion_2. Specific reasons run from "0" to "8". The annotation is kept in
 * source only and marks type uses.
 */
package com.belrofen.video.module.common.track;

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
public @interface ExportTaskFail {
    @NotNull
    String DURATION_NOT_ENOUGH = "0";
    @NotNull
    String SPACE_NOT_ENOUGH = "1";
    @NotNull
    String USE_VIP = "2";
    @NotNull
    String DURATION_TOO_LONG = "3";
    @NotNull
    String EMPTY_VOICE_TEXT = "4";
    @NotNull
    String TEXT_NOT_MATCH_TTS = "5";
    @NotNull
    String FAIL_UPLOAD_COVER = "6";
    @NotNull
    String CLOSE_EXPORT_TRANS_VIDEO = "7";
    @NotNull
    String LOSS_CLOUD_FILE = "8";
    /**
     * Lies outside the "0" to "8" run, so it never equals a specific reason.
     */
    @NotNull
    String OTHER = "-1";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * Repeats every interface constant with the same value. A code changed in one place must be
     * changed in the other, or the two access paths will yield different strings.
     */
    final class Companion {
        @NotNull
        public static final String DURATION_NOT_ENOUGH = "0";
        @NotNull
        public static final String SPACE_NOT_ENOUGH = "1";
        @NotNull
        public static final String USE_VIP = "2";
        @NotNull
        public static final String DURATION_TOO_LONG = "3";
        @NotNull
        public static final String EMPTY_VOICE_TEXT = "4";
        @NotNull
        public static final String TEXT_NOT_MATCH_TTS = "5";
        @NotNull
        public static final String FAIL_UPLOAD_COVER = "6";
        @NotNull
        public static final String CLOSE_EXPORT_TRANS_VIDEO = "7";
        @NotNull
        public static final String LOSS_CLOUD_FILE = "8";
        @NotNull
        public static final String OTHER = "-1";

        private Companion() {}

        /**
         * Set once in the static block when the class initialises, and the private constructor
         * keeps it the only instance.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
