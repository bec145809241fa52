/*
 * Names the two places an export guide is reached from, as readable strings. The Companion mirrors
 * them, and its sole instance is exposed as Companion_2. The annotation is kept in source only and
 * marks parameters and type uses.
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
public @interface ExportGuideEntrance {
    // Same string as CreateVideoSource.DIGITAL_AVATAR, though the two annotations are separate
    // types and neither refers to the other.
    @NotNull
    String DIGITAL_AVATAR = "digital avatar";
    @NotNull
    String PREVIEW = "preview";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {
        @NotNull
        public static final String DIGITAL_AVATAR = "digital avatar";
        @NotNull
        public static final String PREVIEW = "preview";

        private Companion() {}

        /**
         * Set once when Companion initialises.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
