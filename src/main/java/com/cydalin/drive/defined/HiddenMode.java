/*
 * Encodes whether an item is shown as an int flag, 0 for visible and 1 for hidden, on a
 * source-only type-use annotation. A single Companion instance returns both values through
 * getters.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Target(ElementType.TYPE_USE)
@java.lang.annotation.Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface HiddenMode {
    /**
     * 非隐藏
     */
    int VISIBLE = 0;
    /**
     * 隐藏
     */
    int INVISIBLE = 1;

    public static final class Companion {

        /**
         * The private constructor leaves this as the only Companion object, shared through the
         * Companion field below.
         */
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final int getVISIBLE() {
            return VISIBLE;
        }

        public final int getINVISIBLE() {
            return INVISIBLE;
        }
    }

    @NotNull
    HiddenMode.Companion Companion = HiddenMode.Companion.$$INSTANCE;
}
