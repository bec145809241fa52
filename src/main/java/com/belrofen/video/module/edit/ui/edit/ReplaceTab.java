package com.belrofen.video.module.edit.ui.edit;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import org.jetbrains.annotations.NotNull;

public final class ReplaceTab extends SubTabContent {

    @NotNull
    public static final ReplaceTab INSTANCE = new ReplaceTab();

    private ReplaceTab() {
        // Shares its icon with SignTab's default. The title is read once at INSTANCE creation.
        super(ResExtKt.getStr(R.string.edit_replace), R.drawable.ic32_edit_replacepic_normal, false, 4, null);
    }

}
