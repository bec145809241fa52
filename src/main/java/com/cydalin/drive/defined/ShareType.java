/*
 * Defines share kinds as ints, 0 for a normal share and 1 for a project share, readable directly
 * or through getters on the Companion singleton.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE})
public @interface ShareType {
    // Only these two values exist; a marked int holding anything else is not rejected, because the
    // marker is kept in source only.
    int NORMAL = 0;
    int FILMORA_PROJECT = 1;

    /*分享类型*/

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final int getNORMAL() {
            return NORMAL;
        }

        public final int getFILMORA_PROJECT() {
            return FILMORA_PROJECT;
        }
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
