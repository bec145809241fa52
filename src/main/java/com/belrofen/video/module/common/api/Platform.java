/*
 * Lists client platform codes 0 through 8, one per platform name, as a source-retained type-use
 * annotation. An int marked with it documents which codes it may hold and keeps no marker after
 * compilation.
 */
package com.belrofen.video.module.common.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * 平台类型
 */
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface Platform {

    /**
     * Unknown is 0, the Java default for an int, so a field that is never set reads as Unknown.
     */
    int Unknown = 0;
    int Win = 1;
    int Mac = 2;
    int IPhone = 3;
    int AndroidPhone = 4;
    int IPad = 5;
    int AndroidPad = 6;
    int Web = 7;
    int Wap = 8;

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Copies all nine codes for access through COMPANION. Each literal must equal its twin above,
     * since neither copy refers to the other.
     */
    final class Companion {

        public static final int Unknown = 0;
        public static final int Win = 1;
        public static final int Mac = 2;
        public static final int IPhone = 3;
        public static final int AndroidPhone = 4;
        public static final int IPad = 5;
        public static final int AndroidPad = 6;
        public static final int Web = 7;
        public static final int Wap = 8;

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }

}
