/*
 * Holds readable string values, some containing spaces, that name where video creation started. A
 * singleton Companion duplicates them. Unlike most sibling markers, it also allows fields as
 * targets in both its Java and Kotlin target lists, and it is kept in source only.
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
 * create_video_source 参数取值
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD})
public @interface CreateVideoSource {

    @NotNull
    String DEFAULT = "default";
    // Contains a space, so string equality with this constant matches only the exact spaced form.
    @NotNull
    String TALKING_PHOTO = "talking photo";
    @NotNull
    String DIGITAL_AVATAR = "digital avatar";
    @NotNull
    String HOME = "home";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Mirrors the four values above, and an edit to one list must be repeated in the other.
    final class Companion {
        @NotNull
        public static final String DEFAULT = "default";
        @NotNull
        public static final String TALKING_PHOTO = "talking photo";
        @NotNull
        public static final String DIGITAL_AVATAR = "digital avatar";
        @NotNull
        public static final String HOME = "home";

        private Companion() {}

        /**
         * Created once in the static block and shared through Companion_2.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
