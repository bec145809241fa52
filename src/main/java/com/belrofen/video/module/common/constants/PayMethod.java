package com.belrofen.video.module.common.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * SOURCE retention on both Java and Kotlin sides: the annotation is gone after compiling and only
 * marks int types for readers and tools. Nothing checks the values at run time.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface PayMethod {

    // The codes as annotation constants, so that callers read them as PayMethod.NAME.
    int PAY_MEMBER = 0;
    int PAY_CLOUD = 1;
    int PAY_SINGLE_EXPORT = 2;
    int PAY_GAS_PACKT = 3;

    // Qualified, because a plain "Companion" here would refer to this field itself
    @NotNull
    Companion Companion = PayMethod.Companion.$$INSTANCE;

    final class Companion {
        private Companion() {
        }

        /**
         * Pay method codes run from 0 to 3 and must stay distinct.
         */
        private static final  int PAY_MEMBER = 0;
        private static final  int PAY_CLOUD = 1;
        private static final  int PAY_SINGLE_EXPORT = 2;
        private static final  int PAY_GAS_PACKT= 3;
        public static final Companion $$INSTANCE = new Companion();
        public final  int getPAY_MEMBER() { return PAY_MEMBER;  }

        public final  int getPAY_CLOUD() {  return PAY_CLOUD; }

        public final  int getPAY_SINGLE_EXPORT() { return PAY_SINGLE_EXPORT; }

        public final  int getPAY_GAS_PACKT() { return PAY_GAS_PACKT;  }
    }


}
