/*
 * Defines int codes for the kind of dynamic word: none (-1), normal (0), hit (1) or spec (2). They
 * sit in a source-only annotation that marks int values limited to these codes. A nested Companion
 * repeats the constants and holds one instance, matching the layout of a Kotlin companion object.
 */
package com.cydalin.mid.text.caption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface DynamicWordType {

  @NotNull
  Companion Companion = DynamicWordType.Companion.$$INSTANCE;

  public static final int dynamicWordNone = -1;
  public static final int dynamicWordNormal = 0;
  public static final int dynamicWordHit = 1;
  public static final int dynamicWordSpec = 2;

  /**
   * Unlike the other code annotations, this Companion has no public modifier, so only classes in
   * this package can name its type.
   */
  final static class Companion {
    public static final int dynamicWordNone = -1;
    public static final int dynamicWordNormal = 0;
    public static final int dynamicWordHit = 1;
    public static final int dynamicWordSpec = 2;

    public static final DynamicWordType.Companion $$INSTANCE;

    private Companion(){
    }

    static {
      // Runs once when the class initializes and creates the only instance, since the constructor
      // is private.
      DynamicWordType.Companion instance = new DynamicWordType.Companion();
      $$INSTANCE = instance;
    }

  }

}
