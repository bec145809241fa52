package com.belrofen.video.module.common;

public final class FlagConstants {
    public static final Boolean FALSE_FLAG = false;
    /**
     * This is an alias of FALSE_FLAG, so both hold the same boxed false.
     */
    public static final Boolean DEFAULT_FLAG = FALSE_FLAG;
    /**
     * The overseas edition; the same flag that UrlInstance.isOverSeas() reads.
     */
    public static final Boolean isOverSeas = DEFAULT_FLAG;
    /**
     * Payment through HMS; this build has no HMS flavour.
     */
    public static final Boolean isHmsPay = FALSE_FLAG;
}
