/*
 * Declares a source-only string annotation with two codes, NORMAL "0" and TOP "1". The codes are
 * mirrored as constants on a single Companion instance exposed through COMPANION.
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
public @interface TalkingPhotoEntrance {
    String NORMAL = "0";
    String TOP = "1";

    @NotNull
    TalkingPhotoEntrance.Companion COMPANION = TalkingPhotoEntrance.Companion.$$INSTANCE;

    // These Companion copies must keep the same values as the interface fields above. The private
    // constructor leaves $$INSTANCE as the only instance.
    public static final class Companion {
        @NotNull
        public static final String NORMAL = "0";

        @NotNull
        public static final String TOP = "1";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
