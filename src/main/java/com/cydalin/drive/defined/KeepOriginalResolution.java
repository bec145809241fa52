/*
 * Defines two int states, running as 0 and finished as 1, on a source-only type-use annotation,
 * with a single Companion instance returning each through a getter.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@java.lang.annotation.Target(ElementType.TYPE_USE)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
public @interface KeepOriginalResolution {
    int running = 0;
    /**
     * Derived from running, so finished stays exactly one above it; changing running to 5 would
     * make finished 6.
     */
    int finished = running + 1;

    public static final class Companion {

        public final static Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final int getRunning() {
            return running;
        }

        public final int getFinished() {
            return finished;
        }
    }

    @NotNull
    KeepOriginalResolution.Companion Companion = KeepOriginalResolution.Companion.$$INSTANCE;
}
