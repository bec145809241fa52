package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the volume label is read from string resources once, when the class
 * first loads, and is not re-read afterwards.
 */
public final class VolumeTab extends SubTabContent {
    @NotNull
    public static final VolumeTab INSTANCE = new VolumeTab();

    private VolumeTab() {
        super(ResExtKt.getStr(R.string.volume), R.drawable.ic32_edit_volume_up,
            false, 4, null);
    }
}
