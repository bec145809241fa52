/*
 * Declares a source-only string annotation whose three codes are readable words rather than
 * digits. Each code is repeated on the singleton Companion reachable through COMPANION.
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
public @interface TalkingPhotoTemplateEntrance {
    String HOME = "home";
    String DISCOVERY = "discovery";
    // The value contains a space, so any comparison must match "talking photo" exactly, not a
    // joined or underscored form.
    String TALKING_PHOTO = "talking photo";

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    // Holds the same three strings as static finals. Editing one copy without the other would
    // split the values seen through the interface from those seen through COMPANION.
    public static final class Companion {
        @NotNull
        public static final String HOME = "home";

        @NotNull
        public static final String DISCOVERY = "discovery";

        @NotNull
        public static final String TALKING_PHOTO = "talking photo";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
