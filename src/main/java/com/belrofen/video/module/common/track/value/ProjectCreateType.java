/*
 * Defines a source-only string annotation whose seven constants, "0" through "6", are the only
 * project creation codes it names. The same codes are repeated on a singleton Companion holder,
 * which is reachable through COMPANION.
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
 * SOURCE retention on both the Java and Kotlin sides drops the annotation at compile time. It
 * therefore only guides checks on annotated parameters and types, and reflection cannot read it.
 */
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ProjectCreateType {
    String EMPTY = "0";
    String HUMAN = "1";
    String TEMPLATE = "2";
    String TTS = "3";
    String AI_SCRIPT = "4";
    String AI_CREATE = "5";
    String EXCEPTION = "6";

    @NotNull
    ProjectCreateType.Companion COMPANION = ProjectCreateType.Companion.$$INSTANCE;

    public static final class Companion {
        @NotNull
        public static final String EMPTY = "0";

        @NotNull
        public static final String HUMAN = "1";

        @NotNull
        public static final String TEMPLATE = "2";

        @NotNull
        public static final String TTS = "3";

        @NotNull
        public static final String AI_SCRIPT = "4";

        @NotNull
        public static final String AI_CREATE = "5";

        @NotNull
        public static final String EXCEPTION = "6";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
