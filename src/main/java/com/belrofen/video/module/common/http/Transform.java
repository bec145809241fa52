/*
 * Method annotation naming the ResponseContract subclass a response should be handled as. Runtime
 * retention keeps it readable through reflection while the app runs.
 */
package com.belrofen.video.module.common.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION})
public @interface Transform {
  // Must be a ResponseContract subtype and has no default, so every use has to name one.
  java.lang.Class<? extends ResponseContract> responseClass();
}
