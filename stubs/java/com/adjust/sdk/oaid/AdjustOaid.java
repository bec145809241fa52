package com.adjust.sdk.oaid;

import android.content.Context;

/** Stand-in for Adjust's OAID plug-in: no OAID provider (MSA/HMS) exists here, so Adjust gets none. */
public class AdjustOaid {
    public static void readOaid(Context context) {
    }
}
