/*
 * Groups the three progress style slug strings as constants of a source-retained annotation, with
 * a Kotlin-style Companion singleton repeating the same values, so code can read either
 * ProgressStyleSlug.STYLE_1 or the Companion fields.
 */
package com.cydalin.mid.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 进度素材样式slug
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ProgressStyleSlug {
    @NotNull
    String STYLE_1 = "slug_progress_style_1";
    @NotNull
    String STYLE_2 = "slug_progress_style_2";
    @NotNull
    String STYLE_3 = "slug_progress_style_3";
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * These constants duplicate the annotation's own, so a changed slug must be changed in both
     * places.
     */
    final class Companion {
        @NotNull
        public static final String STYLE_1 = "slug_progress_style_1";
        @NotNull
        public static final String STYLE_2 = "slug_progress_style_2";
        @NotNull
        public static final String STYLE_3 = "slug_progress_style_3";
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
