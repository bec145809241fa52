package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class CropTab extends SubTabContent {

    @NotNull
    public static final CropTab INSTANCE = new CropTab();

    private CropTab() {
        // The title is read once when INSTANCE is created and never refreshed.
        super(ResExtKt.getStr(R.string.str_crop), R.drawable.ic32_edit_tailoring, false, 4, null);
    }

}
