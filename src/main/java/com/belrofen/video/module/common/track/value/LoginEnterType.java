/*
 * Lists the decimal strings "1" to "14" for where a login was entered from, with no value "0"
 * defined. The Companion repeats every name and value, and a single Companion instance is exposed
 * through Companion_2. The annotation may mark parameters and type uses and is kept in source
 * only.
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
public @interface LoginEnterType {
    @NotNull
    String MY_RESOURCE = "1";
    @NotNull
    String AI_SCRIPT = "2";
    @NotNull
    String AI_TRANSLATE = "3";
    @NotNull
    String UPLOAD = "4";
    @NotNull
    String EDIT_EXIT_DIALOG = "5";
    @NotNull
    String EDIT_EXPORT = "6";
    @NotNull
    String MY_TAB = "7";
    @NotNull
    String CREATIVE_TAB = "8";
    // OTHER is "9" and sits mid-range, so the codes "10" to "14" defined after it are still
    // specific entries, not catch-alls.
    @NotNull
    String OTHER = "9";
    // Codes become two-digit from here, and because they are strings, sorting them as text puts
    // "10" before "2".
    @NotNull
    String HOME_AI_SCRIPT = "10";
    @NotNull
    String HOME_AI_TALKING = "11";
    @NotNull
    String HOME_TALKING_PHOTO = "12";
    // Shares its name with ClickAction.ONE_PHONE_LOGIN but has a different value, "13" here and
    // "4" there.
    @NotNull
    String ONE_PHONE_LOGIN = "13";
    @NotNull
    String FEEDBACK_UPLOAD = "14";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    // Must carry all fourteen codes with the same values as the interface.
    final class Companion {
        @NotNull
        public static final String MY_RESOURCE = "1";
        @NotNull
        public static final String AI_SCRIPT = "2";
        @NotNull
        public static final String AI_TRANSLATE = "3";
        @NotNull
        public static final String UPLOAD = "4";
        @NotNull
        public static final String EDIT_EXIT_DIALOG = "5";
        @NotNull
        public static final String EDIT_EXPORT = "6";
        @NotNull
        public static final String MY_TAB = "7";
        @NotNull
        public static final String CREATIVE_TAB = "8";
        @NotNull
        public static final String OTHER = "9";
        @NotNull
        public static final String HOME_AI_SCRIPT = "10";
        @NotNull
        public static final String HOME_AI_TALKING = "11";
        @NotNull
        public static final String HOME_TALKING_PHOTO = "12";
        @NotNull
        public static final String ONE_PHONE_LOGIN = "13";
        /**
         * Highest code, and both lists end at "14".
         */
        @NotNull
        public static final String FEEDBACK_UPLOAD = "14";

        private Companion() {}

        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
