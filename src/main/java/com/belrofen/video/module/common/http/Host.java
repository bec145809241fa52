/*
 * Holds base URL constants for the app's HTTP services. Only OMP_API ends with a slash, so paths
 * joined onto it differ from the others.
 */
package com.belrofen.video.module.common.http;

import org.jetbrains.annotations.NotNull;

public final class Host {
  @NotNull
  public static final java.lang.String VIRBO_API = "https://video-api.example";
  @NotNull
  public static final java.lang.String STORE_API = "https://store.example";
  @NotNull
  public static final java.lang.String CBS_API = "https://cbs.example";
  @NotNull
  public static final java.lang.String OMP_API = "https://rc-api.example/";
  @NotNull
  public static final Host INSTANCE = new Host();

  private Host() {
  }
}
