package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class CutOut extends SubTabContent {

    @NotNull
    public static final CutOut INSTANCE = new CutOut();

    private CutOut() {
        // The title is read once when INSTANCE is created and never refreshed.
        super(ResExtKt.getStr(R.string.str_cutout), R.drawable.ic32_edit_cutout_normal, false, 4, null);
    }

}
