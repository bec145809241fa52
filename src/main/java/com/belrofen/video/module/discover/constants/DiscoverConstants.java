/*
 * Holds one string key, home_discover_config, reachable as a static constant and through an
 * eagerly created single instance.
 */
package com.belrofen.video.module.discover.constants;

import org.jetbrains.annotations.NotNull;

public final class DiscoverConstants {
    @NotNull
    public static final DiscoverConstants INSTANCE = new DiscoverConstants();
    private DiscoverConstants() {}

    @NotNull
    public static final String HOME_DISCOVER_CONFIG = "home_discover_config";
}
