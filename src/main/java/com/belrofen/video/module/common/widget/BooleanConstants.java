/*
 * Shared Boolean constants; DEFAULT_FALSE is the same object as Boolean.FALSE.
 */
package com.belrofen.video.module.common.widget;

public final class BooleanConstants {
    public static final Boolean FALSE = Boolean.FALSE;
    public static final Boolean DEFAULT_FALSE = BooleanConstants.FALSE;
}
