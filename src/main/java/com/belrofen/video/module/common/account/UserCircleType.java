/*
 * Gives the two user circle codes, 1 and 2, as a source-retained type-use annotation. An int type
 * marked with it documents which codes it may hold, and the marker is gone after compilation.
 */
package com.belrofen.video.module.common.account;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * 用户圈层
 */
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface UserCircleType {

    int ONE = 1;
    int TWO = 2;

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    final class Companion {

        /**
         * Repeats ONE and TWO for access through COMPANION. Both copies are separate literals, so
         * a change to one needs the same change to the other.
         */
        public static final int ONE = 1;
        public static final int TWO = 2;

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }

}
