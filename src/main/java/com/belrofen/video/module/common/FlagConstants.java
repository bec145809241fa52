package com.belrofen.video.module.common;

public final class FlagConstants {
    public static final Boolean FALSE_FLAG = false;
    /**
     * This is an alias of FALSE_FLAG, so both hold the same boxed false.
     */
    public static final Boolean DEFAULT_FLAG = FALSE_FLAG;
}
