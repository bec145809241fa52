/*
 * Holds one false Boolean constant; DEFAULT_FLAG refers to that same object.
 */
package com.belrofen.video.module.edit;

public final class FlagConstants {
    public static final Boolean FALSE_FLAG = Boolean.FALSE;

    public static final Boolean DEFAULT_FLAG = FALSE_FLAG;
}
