/*
 * Declares a source-only string annotation naming three task source codes, "0" to "2". Each is
 * marked @NotNull on the interface and repeated on the Companion singleton exposed as COMPANION.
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
public @interface TaskSource {
    @NotNull
    String DUB_TEXT = "0";
    @NotNull
    String AUDIO = "1";
    @NotNull
    String MIXTURE = "2";
    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    // A private constructor keeps $$INSTANCE the single Companion. Its fields are compile-time
    // constants, so code that uses them gets the literal copied in and only sees a changed value
    // after recompiling.
    public static final class Companion {
        @NotNull
        public static final String DUB_TEXT = "0";

        @NotNull
        public static final String AUDIO = "1";

        @NotNull
        public static final String MIXTURE = "2";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
