// Stand-in for BackgroundLibrary (JitPack only, not served): a plain ConstraintLayout for layouts (no bl_* attributes are read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
