// What data binding would generate for this module: the ids of its layouts' variables.
package com.belrofen.video.module.common;

public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int clickProxy = 2;
}
