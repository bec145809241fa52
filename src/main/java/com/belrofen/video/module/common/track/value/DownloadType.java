/*
 * Defines "0" for video and "1" for project, as codes that may mark only method parameters and not
 * type uses. A singleton Companion repeats them with equal values.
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
 * 下载工程或者视频的类型取值
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
public @interface DownloadType {
    @NotNull
    String VIDEO = "0";
    @NotNull
    String PROJECT = "1";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * Holds the same two codes, which must stay equal to the interface fields.
     */
    final class Companion {
        @NotNull
        public static final String VIDEO = "0";
        @NotNull
        public static final String PROJECT = "1";
        private Companion() {}
        /**
         * Sole instance, assigned in the static block below.
         */
        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }
    }
}
