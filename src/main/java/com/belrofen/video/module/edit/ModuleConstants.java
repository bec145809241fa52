/*
 * Holds a schema version set in a static block, so other classes don't compile in an inlined copy
 * of it.
 */
package com.belrofen.video.module.edit;

public class ModuleConstants {
    public static final int SCHEMA_VERSION;

    static {
        SCHEMA_VERSION = 2;
    }
}
