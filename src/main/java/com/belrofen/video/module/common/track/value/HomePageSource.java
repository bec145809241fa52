/*
 * Defines string values for the home-screen tab a page is opened from, repeated on a singleton
 * Companion. The annotation is limited to parameters and type uses and is kept in source only.
 */
package com.belrofen.video.module.common.track.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface HomePageSource {
    @NotNull String HOME = "home";
    @NotNull String CREATION = "creation";
    // The name MINE maps to the value "my", so a search by value finds it under "my", not "mine".
    @NotNull String MINE = "my";
    @NotNull String DISCOVERY = "discovery";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Holds the same four strings, which must stay in step with the interface constants.
    final class Companion {
        @NotNull
        public static final String HOME = "home";
        @NotNull
        public static final String CREATION = "creation";
        @NotNull
        public static final String MINE = "my";
        @NotNull
        public static final String DISCOVERY = "discovery";

        private Companion() {}

        /**
         * The one Companion object, built in the static block and exposed as Companion_2.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
