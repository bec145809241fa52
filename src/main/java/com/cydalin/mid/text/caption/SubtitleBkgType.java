/*
 * Defines int codes for how far a subtitle background extends: none (-1), all (0), line (1) or
 * word (2). They are held in a source-only annotation for marking int values, and a nested
 * Companion mirrors them with one shared instance, matching the layout of a Kotlin companion
 * object.
 */
package com.cydalin.mid.text.caption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SubtitleBkgType {
  @NotNull
  Companion Companion = SubtitleBkgType.Companion.$$INSTANCE;

  public static final int subtitleBkgTypeNone = -1;
  public static final int subtitleBkgTypeAll = 0;
  public static final int subtitleBkgTypeLine = 1;
  public static final int subtitleBkgTypeWord = 2;


  /**
   * Holds the same four values as the outer constants, which must be kept in step when either set
   * changes.
   */
  public final static class Companion {
    public static final int subtitleBkgTypeNone = -1;
    public static final int subtitleBkgTypeAll = 0;
    public static final int subtitleBkgTypeLine = 1;
    public static final int subtitleBkgTypeWord = 2;

    public static final Companion $$INSTANCE;

    private Companion(){
    }

    static {
      // Creates the single shared instance during class initialization, since the constructor is
      // private.
      Companion instance =  new Companion();
      $$INSTANCE = instance;
    }
  }
}
