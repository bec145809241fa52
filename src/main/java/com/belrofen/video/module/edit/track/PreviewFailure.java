package com.belrofen.video.module.edit.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * Source-only marker, so any String is accepted where it is used.
 */
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface PreviewFailure {

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Codes run "0" to "4" in declaration order. Reusing a value would make two failures
         * indistinguishable.
         */
        @NotNull
        private static final String TTS_FAIL = "0";

        @NotNull
        private static final String RESOURCE_FAIL = "1";

        @NotNull
        private static final String NETWORK_ERROR = "2";

        @NotNull
        private static final String PREVIEW_FAIL = "3";

        /**
         * USER_CANCEL is "4" here but "0" in TaskSubmitFailure, so the two are not
         * interchangeable.
         */
        @NotNull
        private static final String USER_CANCEL = "4";

        @NotNull
        public final String getTTS_FAIL() {
            return TTS_FAIL;
        }

        @NotNull
        public final String getRESOURCE_FAIL() {
            return RESOURCE_FAIL;
        }

        @NotNull
        public final String getNETWORK_ERROR() {
            return NETWORK_ERROR;
        }

        @NotNull
        public final String getPREVIEW_FAIL() {
            return PREVIEW_FAIL;
        }

        @NotNull
        public final String getUSER_CANCEL() {
            return USER_CANCEL;
        }
    }
}
