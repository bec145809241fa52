/*
 * Singleton with fixed answers for InjectTipsLimit: fragment and activity injection on, view
 * injection off, and a refuse list holding the single entry "android". The values are constants
 * and cannot be changed at run time.
 */
package com.belrofen.video.module.common.helper.debug;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultInjectTipsLimit implements InjectTipsLimit {
  @NotNull
  public static final DefaultInjectTipsLimit INSTANCE = new DefaultInjectTipsLimit();

  private static final boolean injectFragment = true;

  private static final boolean injectActivity = true;

  private static final boolean injectView = false;

  @NotNull
  private static final List<String> injectViewRefuseList = CollectionsKt.listOf("android");

  private DefaultInjectTipsLimit() {

  }

  @Override
  public boolean getInjectFragment() {
    return injectFragment;
  }

  @Override
  public boolean getInjectActivity() {
    return injectActivity;
  }

  @Override
  public boolean getInjectView() {
    return injectView;
  }

  @Override
  @NotNull
  public List<String> getInjectViewRefuseList() {
    return injectViewRefuseList;
  }
}
