/*
 * Names the three live transcoding states as fixed strings: the interface members are compile-time
 * constants, and the nested Companion singleton returns the same values through getters, reached
 * through the companion field.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * The marker is kept only in source, so putting it on a String type use documents the allowed
 * values but is gone at runtime and cannot be read by reflection.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface LiveTranscodingStatus {
    String finished = "finished";
    String running = "running";
    String failed = "failed";

    /*直播转码状态*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final String getFinished() {
            return finished;
        }

        @NotNull
        public final String getRunning() {
            return running;
        }

        @NotNull
        public final String getFailed() {
            return failed;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
