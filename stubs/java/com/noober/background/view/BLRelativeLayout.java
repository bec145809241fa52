// Stand-in for BackgroundLibrary (JitPack only, not served): a plain RelativeLayout for layouts (no bl_* attributes are read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
