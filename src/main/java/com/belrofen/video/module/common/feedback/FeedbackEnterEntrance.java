/*
 * Defines the string codes for where a feedback flow was entered from, and an annotation that
 * marks parameters and types meant to carry one of them. The annotation is kept only in source for
 * Java and Kotlin tooling, so at run time it neither exists nor rejects other strings.
 */
package com.belrofen.video.module.common.feedback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER})
public @interface FeedbackEnterEntrance {
   @NotNull
   String MIME_PAGE = "0";
   @NotNull
   String RATING_DIALOG = "1";
   @NotNull
   String TALKING_PHOTO_MAIN = "2";
   @NotNull
   String TOPIC_RESULT = "3";
   @NotNull
   FeedbackEnterEntrance.Companion companion = FeedbackEnterEntrance.Companion.$$INSTANCE;

   // Repeats the same four codes as static constants, reachable through the single instance held
   // in companion; a new code has to be added to both sets or they drift apart.
   public static final class Companion {
      public static final FeedbackEnterEntrance.Companion $$INSTANCE = new FeedbackEnterEntrance.Companion();
      @NotNull
      public static final String MIME_PAGE = "0";
      @NotNull
      public static final String RATING_DIALOG = "1";
      @NotNull
      public static final String TALKING_PHOTO_MAIN = "2";
      @NotNull
      public static final String TOPIC_RESULT = "3";

      private Companion() {
      }
   }
}
