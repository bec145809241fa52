/*
 * Declares a source-only type-use annotation whose singleton companion lists five distinct string
 * codes, "0" through "4". Each code is returned by its own getter. Because the annotation is
 * dropped after compiling, nothing at run time limits a value to these five codes. Readers compare
 * the strings directly, so renumbering a constant changes what any stored or sent value means.
 */
package com.belrofen.video.module.edit.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface TaskSubmitFailure {

    // This implicitly static reference gives callers the companion instance without naming
    // $$INSTANCE.
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {

        /**
         * The private constructor makes this field the single instance.
         */
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * The codes are consecutive decimal strings, so the next added code would be "5" only if
         * that order is kept.
         */
        @NotNull
        private static final String USER_CANCEL = "0";

        @NotNull
        private static final String DURATION_NOT_ENOUGH = "1";

        @NotNull
        private static final String SPACE_NOT_ENOUGH = "2";

        @NotNull
        private static final String USE_VIP_RESOURCE = "3";

        @NotNull
        private static final String DURATION_LIMIT = "4";

        @NotNull
        public final String getUSER_CANCEL() {
            return USER_CANCEL;
        }

        @NotNull
        public final String getDURATION_NOT_ENOUGH() {
            return DURATION_NOT_ENOUGH;
        }

        @NotNull
        public final String getSPACE_NOT_ENOUGH() {
            return SPACE_NOT_ENOUGH;
        }

        @NotNull
        public final String getUSE_VIP_RESOURCE() {
            return USE_VIP_RESOURCE;
        }

        /**
         * The getters are final and return fixed literals, so each call gives the same string.
         */
        @NotNull
        public final String getDURATION_LIMIT() {
            return DURATION_LIMIT;
        }
    }
}
