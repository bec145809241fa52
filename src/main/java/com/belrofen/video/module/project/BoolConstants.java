/*
 * Boxed Boolean flags. FLAG_DEFAULT aliases FLAG_OFF, so both are false.
 */
package com.belrofen.video.module.project;

public final class BoolConstants {
    public static final Boolean FLAG_OFF = false;
    public static final Boolean FLAG_DEFAULT = FLAG_OFF;
}
