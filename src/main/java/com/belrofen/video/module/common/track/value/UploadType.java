/*
 * Declares a source-only int annotation listing four upload kinds as consecutive codes 0 to 3. The
 * codes are duplicated on the Companion singleton reached through COMPANION.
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
 * Unlike the other annotations here, it targets only parameters, not type uses, on both the Java
 * and Kotlin sides. It can therefore mark a parameter but not a type.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface UploadType {
    int VIDEO_IMAGE_MATERIAL = 0;
    int PROJECT_JSON_FILE = 1;
    int PROJECT_IMAGE_MATERIAL = 2;
    int PROJECT_VIDEO_MATERIAL = 3;

    @NotNull
    UploadType.Companion COMPANION = UploadType.Companion.$$INSTANCE;

    public static final class Companion {
        public static final int VIDEO_IMAGE_MATERIAL = 0;
        public static final int PROJECT_JSON_FILE = 1;
        public static final int PROJECT_IMAGE_MATERIAL = 2;
        public static final int PROJECT_VIDEO_MATERIAL = 3;

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
