/*
 * Holds eight action key strings, each spelled the same as its field name. INSTANCE and the
 * private constructor make a single holder object, though every key is static and can be read
 * without it.
 */
package com.belrofen.video.module.common.constants;

import org.jetbrains.annotations.NotNull;

public final class LiveDataConstants {
    @NotNull
    public static final LiveDataConstants INSTANCE = new LiveDataConstants();

    /**
     * Keys are compared as strings, so each value must stay unique. All eight here are distinct.
     */
    @NotNull
    public static final String ACTION_MEMBER_PAY_STATUS = "ACTION_MEMBER_PAY_STATUS";
    @NotNull
    public static final String ACTION_CLOUD_SPACE_PAY_STATUS = "ACTION_CLOUD_SPACE_PAY_STATUS";
    @NotNull
    public static final String ACTION_CONFIG_DATA = "ACTION_CONFIG_DATA";

    @NotNull
    public static final String ACTION_CUSTOM_DATA = "ACTION_CUSTOM_DATA";

    @NotNull
    public static final String ACTION_MAIN_TEMPLETE_SOURCE = "ACTION_MAIN_TEMPLETE_SOURCE";

    @NotNull
    public static final String ACTION_MAIN_TEMPLETE_POSITION = "ACTION_MAIN_TEMPLETE_POSITION";

    @NotNull
    public static final String ACTION_MAIN_SCROLL_DISTANCE = "ACTION_MAIN_SCROLL_DISTANCE";

    @NotNull
    public static final String ACTION_SHOW_CTEATE_VIDEO = "ACTION_SHOW_CTEATE_VIDEO";

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private LiveDataConstants() {}
}
