/*
 * Declares a source-only string annotation with two topic source codes, "home" and "ai video".
 * Both are kept as interface fields and as Companion constants behind the COMPANION singleton.
 */
package com.belrofen.video.module.common.track.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface TopicSource {
    String HOME = "home";
    // The code is lower case with a space between its words, so matching against it must use this
    // exact text.
    String AI_VIDEO = "ai video";

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    public static final class Companion {
        @NotNull
        public static final String HOME = "home";

        @NotNull
        public static final String AI_VIDEO = "ai video";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
