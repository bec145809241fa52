/*
 * Declares a source-only string annotation of video task source codes from "0" to "3", mirrored on
 * the Companion singleton exposed as COMPANION. IP_AVATAR is flagged as deprecated for Kotlin
 * callers.
 */
package com.belrofen.video.module.common.track.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface VideoTaskSource {
    @NotNull
    String DEFAULT_EDIT = "0";
    @NotNull
    String TALKING_PHOTO = "1";
    @NotNull
    String VIDEO_TRANSLATE = "2";
    @NotNull
    String AI_VIDEO = "3";

    // IP_AVATAR has the same code "3" as AI_VIDEO, so a received "3" cannot by itself tell which
    // of the two was meant.
    @NotNull
    String IP_AVATAR = "3";

    @NotNull
    VideoTaskSource.Companion COMPANION = VideoTaskSource.Companion.$$INSTANCE;

    public static final class Companion {
        @NotNull
        public static final String DEFAULT_EDIT = "0";

        @NotNull
        public static final String TALKING_PHOTO = "1";

        @NotNull
        public static final String VIDEO_TRANSLATE = "2";

        @NotNull
        public static final String AI_VIDEO = "3";

        /**
         * The deprecation is attached only through the annotated holder method below, so Java code
         * reading this field directly gets no deprecation warning.
         */
        @NotNull
        public static final String IP_AVATAR = "3";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}

        // Holds the deprecation annotation of IP_AVATAR
        @kotlin.Deprecated(message = "国内：IP Demo使用")
        public static void getIP_AVATAR$annotations() {}
    }
}
