/*
 * Defines a source-only marker for the origin of an export, and its two codes can only be read
 * through getters on one shared Companion instance. For example,
 * ExportFromType.Companion_2.getFROM_EDIT() returns "0".
 */
package com.belrofen.video.module.common.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * 导出来源
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface ExportFromType {
    /**
     * Holds the same object as Companion.$$INSTANCE, so callers can reach the getters without
     * naming the nested class.
     */
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {
        private Companion() {}

        public static final Companion $$INSTANCE;
        static {
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }

        /**
         * Private, so the getters below are the only way to read these codes.
         */
        @NotNull
        private static final String FROM_EDIT = "0";
        @NotNull
        private static final String FROM_PREVIEW = "1";

        @NotNull
        public final String getFROM_EDIT() {
            return FROM_EDIT;
        }

        @NotNull
        public final String getFROM_PREVIEW() {
            return FROM_PREVIEW;
        }
    }
}
