/*
 * Numbers the animation kinds from 0 for none to 5 for outro, as int constants on a source-only
 * marker that carries no target restriction.
 */
package com.cydalin.jni;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnimationType {
  /**
   * 无动画
   */
  int NLE_AT_NONE = 0;

  /**
   * 蒙板动画
   */
  int NLE_AT_MOTION_ANIMATION = 1;

  /**
   * 算法动画(特效)
   */
  int NLE_AT_ALGORITHM_ANIMATION = 2;

  /**
   * NLE字符动画
   */
  int NLE_AT_CHAR_ANIMATION = 3;

  /**
   * 片头动画
   */
  int NLE_AT_MOTION_IN = 4;

  /**
   * 片尾动画
   */
  int NLE_AT_MOTION_OUT = 5;
}
