// Stand-in for BackgroundLibrary (JitPack only, not served): a plain LinearLayout for layouts (no bl_* attributes are read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
