/*
 * Declares a source-only annotation for marking int types, together with six int mode constants
 * and a Companion singleton whose getters return those same values. Because its retention is
 * SOURCE for both Java and Kotlin, the compiler discards it and it has no runtime effect.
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
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface CheckNameMode {
    /**
     * The values are not in declaration order: REJECT is 0, RENAME_NEW 1, RENAME_OLD 2, IGNORE 3,
     * REPLACE 4 and REPLACE_WITH_NEW_ID 5.
     */
    int IGNORE = 3;
    int REJECT = 0;
    int RENAME_NEW = 1;
    int RENAME_OLD = 2;
    int REPLACE = 4;
    int REPLACE_WITH_NEW_ID = 5;

    @NotNull
    public static final Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Each getter returns the matching interface constant unchanged.
     */
    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final int getIGNORE() {
            return IGNORE;
        }

        public final int getREJECT() {
            return REJECT;
        }

        public final int getRENAME_NEW() {
            return RENAME_NEW;
        }

        public final int getRENAME_OLD() {
            return RENAME_OLD;
        }

        public final int getREPLACE() {
            return REPLACE;
        }

        public final int getREPLACE_WITH_NEW_ID() {
            return REPLACE_WITH_NEW_ID;
        }
    }
}
