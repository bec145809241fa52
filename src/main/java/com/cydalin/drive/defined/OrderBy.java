package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * Marks a String holding a sort field. Only the four lowercase, underscore-joined values below are
 * meant, and SOURCE retention means nothing enforces this at run time.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface OrderBy {
    // The constants are private statics exposed through getters on the one Companion instance, so
    // Java callers write OrderBy.companion.getNAME().
    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        private static final String CREATED_AT = "created_at";

        @NotNull
        public final String getCREATED_AT() {
            return CREATED_AT;
        }

        @NotNull
        private static final String UPDATED_AT = "updated_at";

        @NotNull
        public final String getUPDATED_AT() {
            return UPDATED_AT;
        }

        @NotNull
        private static final String SIZE = "size";

        @NotNull
        public final String getSIZE() {
            return SIZE;
        }

        @NotNull
        private static final String NAME = "name";

        @NotNull
        public final String getNAME() {
            return NAME;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
