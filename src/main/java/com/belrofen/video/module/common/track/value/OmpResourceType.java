/*
 * Gives the codes "0" to "8" for the kinds of editing resource a parameter may carry, from
 * storyboard templates to text templates, and only parameters may be marked. The Companion holds
 * the same nine names and values, with one instance shared through Companion_2. The annotation
 * exists in source only.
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
@Target(ElementType.PARAMETER)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
public @interface OmpResourceType {
    @NotNull
    String STORYBOARD_TEMPLATE = "0";
    @NotNull
    String BACKGROUND = "1";
    @NotNull
    String HUMAN = "2";
    @NotNull
    String DUBBING = "3";
    @NotNull
    String TEXT = "4";
    @NotNull
    String STICKER = "5";
    @NotNull
    String MUSIC = "6";
    /**
     * Cover and text templates are numbered separately from STORYBOARD_TEMPLATE ("0"), so each
     * template kind reports its own code.
     */
    @NotNull
    String COVER_TEMPLATE = "7";
    @NotNull
    String TEXT_TEMPLATE = "8";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * Each of its nine constants equals the interface constant of the same name, and both must
     * change together.
     */
    final class Companion {
        @NotNull
        public static final String STORYBOARD_TEMPLATE = "0";
        @NotNull
        public static final String BACKGROUND = "1";
        @NotNull
        public static final String HUMAN = "2";
        @NotNull
        public static final String DUBBING = "3";
        @NotNull
        public static final String TEXT = "4";
        @NotNull
        public static final String STICKER = "5";
        @NotNull
        public static final String MUSIC = "6";
        @NotNull
        public static final String COVER_TEMPLATE = "7";
        @NotNull
        public static final String TEXT_TEMPLATE = "8";

        private Companion() {}

        /**
         * Created once in the static block and never replaced.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
