package com.belrofen.video.module.export;

/**
 * A class containing Boolean Flags.
 */
public final class BooleanFlags {
  public static final Boolean falseFlag = false;
  /**
   * Keep below falseFlag: the qualified forward reference would otherwise read null.
   */
  public static final Boolean defaultFlag = BooleanFlags.falseFlag;
}
