/*
 * Lists the sort keys as lower-case strings with underscores, such as created_at for CREATED_AT,
 * exposed both as interface constants and through getters on the Companion singleton held in the
 * companion field.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface OrderBy {
    String CREATED_AT = "created_at";
    String UPDATED_AT = "updated_at";
    String SIZE = "size";
    String NAME = "name";

    // Companion has a private constructor, so $$INSTANCE is its only instance; each getter returns
    // the matching constant unchanged, for example getSIZE gives size.
    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final String getCREATED_AT() {
            return CREATED_AT;
        }

        @NotNull
        public final String getUPDATED_AT() {
            return UPDATED_AT;
        }

        @NotNull
        public final String getSIZE() {
            return SIZE;
        }

        @NotNull
        public final String getNAME() {
            return NAME;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
