/*
 * Declares a source-only int annotation for four tab indexes, repeated on the Companion singleton
 * behind COMPANION. Three of the indexes count up from 0, and one sits at -1.
 */
package com.belrofen.video.module.common.track.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface VipTabIndex {
    int TAB_INDEX_TIME = 0;
    int TAB_INDEX_AVATAR = 1;
    int TAB_INDEX_SPACE = 2;
    // At -1, this value lies outside the 0 to 2 range of the others. Using it directly as a
    // zero-based list or array position would fail with an out-of-bounds error.
    int TAB_INDEX_VIP = -1;

    @NotNull
    VipTabIndex.Companion COMPANION = VipTabIndex.Companion.$$INSTANCE;


    public static final class Companion {
        public static final int TAB_INDEX_TIME = 0;
        public static final int TAB_INDEX_AVATAR = 1;
        public static final int TAB_INDEX_SPACE = 2;
        public static final int TAB_INDEX_VIP = -1;

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
