package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class PreViewTab extends SubTabContent {

    @NotNull
    public static final PreViewTab INSTANCE = new PreViewTab();

    private PreViewTab() {
        // The title is read once when INSTANCE is created and never refreshed.
        super(ResExtKt.getStr(R.string.edit_preview), R.drawable.ic32_edit_preview, false, 4, null);
    }

}
