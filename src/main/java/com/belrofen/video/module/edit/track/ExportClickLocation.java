/*
 * Declares a marker annotation that is kept only in source and placed on types; its nested
 * singleton holds two string codes, "0" and "1". The annotation has no members of its own, so
 * callers read the codes through the getters on Companion_2.
 */
package com.belrofen.video.module.edit.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * With both Kotlin and Java retention set to SOURCE, the annotation is dropped from class files,
 * so reflection cannot see it at run time.
 */
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface ExportClickLocation {

    // Fields in an annotation type are implicitly public static final, so this is one shared
    // reference to the companion's single instance.
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        @NotNull
        private static final String LOCATION_EDIT = "0";

        @NotNull
        private static final String LOCATION_PREVIEW = "1";

        private Companion() {
        }

        @NotNull
        public final String getLOCATION_EDIT() {
            return LOCATION_EDIT;
        }

        @NotNull
        public final String getLOCATION_PREVIEW() {
            return LOCATION_PREVIEW;
        }
    }
}
