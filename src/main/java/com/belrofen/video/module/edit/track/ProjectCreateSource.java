/*
 * Declares a source-only annotation for type uses, paired with a singleton companion holding two
 * string codes, "0" and "1", each returned by its own getter. The annotation adds no run-time
 * checks, so code that uses these codes must match the strings itself.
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
public @interface ProjectCreateSource {

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {

        /**
         * The private constructor below leaves this field as the only instance, and Companion_2
         * refers to it.
         */
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * The fields are private, so the getters are the only way to read them from outside the
         * companion.
         */
        @NotNull
        private static final String CREATE_BY_DEFAULT = "0";

        @NotNull
        private static final String CREATE_BY_TEMPLATE = "1";

        @NotNull
        public final String getCREATE_BY_DEFAULT() {
            return CREATE_BY_DEFAULT;
        }

        @NotNull
        public final String getCREATE_BY_TEMPLATE() {
            return CREATE_BY_TEMPLATE;
        }
    }
}
