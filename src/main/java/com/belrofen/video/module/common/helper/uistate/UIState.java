/*
 * Source-only annotation for int fields and parameters that hold one of four UI states, 0 to 3.
 * The same values are repeated in a nested Companion so Kotlin-style Companion access also works.
 */
package com.belrofen.video.module.common.helper.uistate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * SOURCE retention means the annotation is dropped at compile time and is visible only to tools.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER})
public @interface UIState {

  int STATE_LOADING = 0;
  int STATE_FAILURE = 1;
  int STATE_SUCCESS = 2;
  int STATE_EMPTY = 3;

  final class Companion {
    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILURE = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_EMPTY = 3;
    public static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }
  }

  // Points at the Companion singleton, so UIState.Companion resolves as it would in Kotlin.
  @NotNull
  Companion Companion = UIState.Companion.$$INSTANCE;
}
