package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class MaskTab extends SubTabContent {

    @NotNull
    public static final MaskTab INSTANCE = new MaskTab();

    private MaskTab() {
        // The title is read once when INSTANCE is created and never refreshed.
        super(ResExtKt.getStr(R.string.edit_mask), R.drawable.ic32_edit_mask, false, 4, null);
    }

}
