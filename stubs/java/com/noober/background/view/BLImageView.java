// Stand-in for BackgroundLibrary (JitPack only, not served): a plain AppCompatImageView for layouts (no bl_* attributes are read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class BLImageView extends AppCompatImageView {
    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
