package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class AdjustTab extends SubTabContent {

    @NotNull
    public static final AdjustTab INSTANCE = new AdjustTab();

    private AdjustTab() {
        // The title is read once when INSTANCE is created and never refreshed.
        super(ResExtKt.getStr(R.string.adjust), R.drawable.ic32_edit_adjust, false, 4, null);
    }

}
