/*
 * Contract for flags saying whether fragment, activity and view injection are enabled, plus a list
 * of refused entries for views.
 */
package com.belrofen.video.module.common.helper.debug;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Inject enabled info.
 */
public interface InjectTipsLimit {
  boolean getInjectFragment();

  boolean getInjectActivity();

  boolean getInjectView();

  @NotNull
  List<String> getInjectViewRefuseList();
}
