// Stand-in for BackgroundLibrary (JitPack only, not served): a plain ScrollView for layouts (no bl_* attributes are read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BLScrollView extends ScrollView {
    public BLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
